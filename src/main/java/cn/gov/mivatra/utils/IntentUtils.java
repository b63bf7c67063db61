/*
 * Builds and fires Android intents that open the app's screens, plus one implicit intent for the
 * system browser. Each public method copies fields out of a data bean, or takes them as arguments,
 * into intent extras under string keys, then calls startActivity at once. The target activity must
 * read each extra back with the same key and type. The news-item routers pick the target screen
 * from an integer attribute code, and three of them share one private router. The detail-page
 * methods differ in which getters feed the title, cover and media URL, whether an audio flag
 * overrides newsType, and whether launch flags are set.
 */
package cn.gov.mivatra.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import cn.gov.mivatra.daily.bean.CollectItem;
import cn.gov.mivatra.daily.bean.CommentListBean;
import cn.gov.mivatra.daily.bean.NewsItem;
import cn.gov.mivatra.daily.bean.RecommendBean;
import cn.gov.mivatra.daily.bean.SearchListEntry;
import cn.gov.mivatra.daily.business.training.news.ArticleDetailActivity;
import cn.gov.mivatra.daily.business.training.news.bean.CollectListBean;
import cn.gov.mivatra.daily.business.training.news.bean.ContentListBean;
import cn.gov.mivatra.daily.business.training.news.bean.DetailBean;
import cn.gov.mivatra.daily.business.training.theory.TheoryClassActivity;
import cn.gov.mivatra.daily.ui.activity.LiveActivity;
import cn.gov.mivatra.daily.ui.activity.NewsDetailActivity;
import cn.gov.mivatra.daily.ui.activity.PicDetailActivity;
import cn.gov.mivatra.daily.ui.activity.ReCommentActivity;
import cn.gov.mivatra.daily.ui.activity.TopicListActivity;
import cn.gov.mivatra.daily.ui.activity.VRActivity;
import cn.gov.mivatra.online.bean.AuthoritativeBean;
import cn.gov.mivatra.online.bean.MyClassScheduleBean;
import cn.gov.mivatra.online.ui.activity.MissionActivity;
import cn.gov.mivatra.online.ui.activity.StateDetailActivity;

import java.util.ArrayList;

public class IntentUtils
{
	/**
	 * 调用系统浏览器
	 * 
	 * @param url
	 * @param context
	 */
	public static void callSystemBrowser(String url, Context context)
	{
		// Any exception while building or starting the intent is caught and only printed, so the
		// caller gets no signal that nothing opened. One example is ActivityNotFoundException,
		// raised when no installed app can view the URI.
		try
		{
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(url));
			// NEW_TASK lets the browser start from a non-Activity context such as the application
			// context, which Android refuses without this flag.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Routes a list item to a screen by its attribute code. Codes 6 and 8 open PicDetailActivity,
	 * 15 to 17 open TopicListActivity with redirect_url as the topic id, 18 opens VRActivity, and
	 * 21 opens LiveActivity with only the item id. Every other code, listed or not, opens
	 * NewsDetailActivity. For example, attribute 4 gets audio_128 set, while attribute 2 takes the
	 * default branch with the same extras minus the audio URL.
	 */
	public static void redirect(NewsItem singleBean, Context context)
	{
		String itemId = singleBean.getItem_id();
		int commentNum = singleBean.getComment_num();
		// praiseNum is the String from getCrucial and goes out as a String extra, while commentNum
		// is an int, so the receiver must read each with the matching getter.
		String praiseNum = singleBean.getCrucial();
		int attribute = singleBean.getAttribute();
		String audioUrl = singleBean.getAudio_128();
		String redirectUrl = singleBean.getRedirect_url();
		Intent intent;
		switch (attribute)
		{
			case 1:
			case 4:
			case 5:
			case 7:
			case 12:
			case 13:
			case 14:
			case 19:
			case 20:
				intent = new Intent(context, NewsDetailActivity.class);
				// only audio news carries the audio stream url
				if (attribute == 4)
					intent.putExtra("audio_128", audioUrl);
				intent.putExtra("attribute", attribute);
				intent.putExtra("itemId", itemId);
				intent.putExtra("commentNum", commentNum);
				intent.putExtra("praiseNum", praiseNum);
				// CLEAR_TOP means that if this activity already sits in the target task, the
				// activities above it are closed instead of stacking a duplicate on top.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(intent);
				break;
			case 6:
			case 8:
				intent = new Intent(context, PicDetailActivity.class);
				intent.putExtra("itemId", itemId);
				intent.putExtra("commentNum", commentNum);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(intent);
				break;
			case 15:
			case 16:
			case 17:
				intent = new Intent(context, TopicListActivity.class);
				intent.putExtra("topicId", redirectUrl);
				intent.putExtra("commentNum", commentNum);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(intent);
				break;
			case 18:
				intent = new Intent(context, VRActivity.class);
				intent.putExtra("itemId", itemId);
				intent.putExtra("commentNum", commentNum);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(intent);
				break;
			case 21:
				intent = new Intent(context, LiveActivity.class);
				intent.putExtra("itemId", itemId);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(intent);
				break;
			// The default branch sends the same extras as the first group except audio_128, so
			// codes not listed above still open the news detail page instead of being dropped.
			default:
				intent = new Intent(context, NewsDetailActivity.class);
				intent.putExtra("attribute", attribute);
				intent.putExtra("itemId", itemId);
				intent.putExtra("commentNum", commentNum);
				intent.putExtra("praiseNum", praiseNum);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(intent);
				break;
		}
	}

	/**
	 * Search results, favourites and recommendations carry only an id and a type code, so each of
	 * these three wrappers pulls those two values from its bean and calls the private router. The
	 * recommendation bean's getType serves as the attribute.
	 */
	public static void searchRedirect(SearchListEntry singleBean, Context context)
	{
		redirect(context, singleBean.getItem_id(), singleBean.getAttribute());
	}

	public static void collectRedirect(CollectItem singleBean, Context context)
	{
		redirect(context, singleBean.getAppitemid(), singleBean.getAttribute());
	}

	public static void recommendRedirect(RecommendBean singleBean, Context context)
	{
		redirect(context, singleBean.getId(), singleBean.getType());
	}

	/**
	 * Lighter router for beans that have only an id and an attribute: it sends itemId, plus
	 * attribute on the default path, and sets no launch flags, so the new screen is pushed onto
	 * the caller's task. Codes 15 to 17 have no case here and go to NewsDetailActivity.
	 */
	private static void redirect(Context context, String itemId, int attribute)
	{
		switch (attribute)
		{
			case 6:
			case 8:
				// intent is declared in this first case, and because the whole switch body is one
				// block, the later cases reuse that declaration and assign it themselves.
				Intent intent = new Intent(context, PicDetailActivity.class);
				intent.putExtra("itemId", itemId);
				context.startActivity(intent);
				break;
			case 18:
				intent = new Intent(context, VRActivity.class);
				intent.putExtra("itemId", itemId);
				context.startActivity(intent);
				break;
			case 21:
				intent = new Intent(context, LiveActivity.class);
				intent.putExtra("itemId", itemId);
				context.startActivity(intent);
				break;
			default:
				intent = new Intent(context, NewsDetailActivity.class);
				intent.putExtra("attribute", attribute);
				intent.putExtra("itemId", itemId);
				context.startActivity(intent);
				break;
		}
	}

	/**
	 * 评论点击事件
	 * 
	 * @param itemId
	 * @param bean
	 */
	public static void commentIntentAction(String itemId, CommentListBean bean, Context context)
	{
		// Opens the reply screen for one comment, passing its text, author, id and like count; the
		// item id comes from the caller. bean.getUser() is called twice and must not return null.
		String content = bean.getContent();
		// The bean's raw time goes through TimeUtils.format, so ReCommentActivity receives the
		// formatted String, not the original value.
		String time = TimeUtils.format(bean.getTime());
		String userName = bean.getUser().getName();
		int likeCount = bean.getLike_num();
		String commentId = bean.getComment_id();
		String userPhoto = bean.getUser().getPhoto();
		Intent intent = new Intent(context, ReCommentActivity.class);
		intent.putExtra("itemId", itemId);
		intent.putExtra("name", userName);
		intent.putExtra("time", time);
		intent.putExtra("content", content);
		intent.putExtra("commentId", commentId);
		// The like count travels under the key zanCount, which the receiving screen must use.
		intent.putExtra("zanCount", likeCount);
		intent.putExtra("userPhoto", userPhoto);
		context.startActivity(intent);
	}

	/**
	 * 跳转到内容详情Activity
	 * 
	 */
	public static void gotoArticleDetailAty(Context context, AuthoritativeBean bean, int detailType, String theoryVideoUrl)
	{
		// For an AuthoritativeBean, the title comes from getMobile_Title and the share text from
		// getMobile_Summary, and the table id is forwarded as tableId.
		String objId = bean.getID();
		String objTitle = bean.getMobile_Title();
		String objShareUrl = bean.getShare_url();
		String objShareText = bean.getMobile_Summary();
		int tabelId = bean.getTable_ID();
		int objType = bean.getType();
		String cover = bean.getCover();
		// Only the first media entry's attachment is used; when CheckUtils.isEmptyList reports the
		// list empty, the extra is an empty string.
		String audioOrVideoUrl = CheckUtils.isEmptyList(bean.getMedias()) ? "" : bean.getMedias().get(0).getAttach();

		Intent intent = new Intent(context, ArticleDetailActivity.class);
		intent.putExtra("id", objId);
		intent.putExtra("title", objTitle);
		intent.putExtra("shareUrl", objShareUrl);
		intent.putExtra("shareDes", objShareText);
		intent.putExtra("tableId", tabelId);
		intent.putExtra("detailType", detailType);
		intent.putExtra("theoryVideoUrl", theoryVideoUrl);
		intent.putExtra("shareCover", cover);
		intent.putExtra("newsType", objType);
		intent.putExtra("audioOrVideoUrl", audioOrVideoUrl);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}

	/**
	 * Opens a pushed article from a DetailBean; a null bean or null data returns without starting
	 * anything. The tab title is fixed, detailType is 0 and isPush is true.
	 */
	public static void gotoArticleDetailAty(DetailBean bean, Context context)
	{
		if (bean == null || bean.getData() == null)
			return;
		DetailBean.DataBean dataBean = bean.getData();
		String newsId = dataBean.getContentId();
		String newsTitle = dataBean.getTitle();
		Intent intent = new Intent(context, ArticleDetailActivity.class);
		int contentType = dataBean.getContentType();
		String audioOrVideoUrl;
		// Audio takes precedence over video: a non-empty audio list forces newsType to 4 whatever
		// getContentType returned. For example, a type 1 article with one audio goes out as
		// newsType 4 with that audio URL. Otherwise the first video URL, or an empty string, is
		// used and the original type is kept.
		if (!CheckUtils.isEmptyList(dataBean.getAudios()))
		{
			contentType = 4;
			audioOrVideoUrl = dataBean.getAudios().get(0).getUrl();
		} else
		{
			audioOrVideoUrl = CheckUtils.isEmptyList(dataBean.getVideos()) ? "" : dataBean.getVideos().get(0).getUrl();
		}
		intent.putExtra("id", newsId);
		intent.putExtra("title", newsTitle);
		intent.putExtra("newsType", contentType);
		intent.putExtra("tab_title", "新闻详情");
		intent.putExtra("detailType", 0);
		intent.putExtra("audioOrVideoUrl", audioOrVideoUrl);
		intent.putExtra("isPush", true);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}

	/**
	 * 跳转到内容详情Activity
	 * 
	 */
	public static void gotoArticleDetailAty(Context context, ContentListBean.RecordBean bean, int detailType, String theoryVideoUrl, String tabTitle)
	{
		// For a list record, the cover is taken from getShareCover and a separate shareTitle is
		// sent alongside the display title.
		String objId = bean.getContentId();
		String objTitle = bean.getTitle();
		String objShareUrl = bean.getShareUrl();
		String objShareText = bean.getShareTxt();
		String cover = bean.getShareCover();
		String shareTitle = bean.getShareTitle();
		Intent intent = new Intent(context, ArticleDetailActivity.class);
		int objType = bean.getContentType();
		String audioOrVideoUrl = "";
		// Here the hasAudio flag, not the list, decides. With hasAudio 1, newsType becomes 4 even
		// when the audio list is empty, and the URL is then empty. Any other flag value uses the
		// first video URL or an empty string.
		if (bean.getHasAudio() == 1)
		{
			audioOrVideoUrl = CheckUtils.isEmptyList(bean.getAudios()) ? "" : bean.getAudios().get(0).getUrl();
			objType = 4;
		} else
		{
			audioOrVideoUrl = CheckUtils.isEmptyList(bean.getVideos()) ? "" : bean.getVideos().get(0).getUrl();
		}
		intent.putExtra("id", objId);
		intent.putExtra("title", objTitle);
		intent.putExtra("shareUrl", objShareUrl);
		intent.putExtra("shareDes", objShareText);
		intent.putExtra("shareTitle", shareTitle);
		intent.putExtra("detailType", detailType);
		intent.putExtra("theoryVideoUrl", theoryVideoUrl);
		intent.putExtra("shareCover", cover);
		intent.putExtra("newsType", objType);
		intent.putExtra("audioOrVideoUrl", audioOrVideoUrl);
		intent.putExtra("tab_title", tabTitle);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}

	/**
	 * 跳转到收藏详情Activity
	 * 
	 */
	public static void gotoArticleDetailAty(Context context, CollectListBean.RecordBean bean, int detailType, String theoryVideoUrl, String tabTitle)
	{
		// Same mapping as the ContentListBean overload, applied to a favourites record: hasAudio 1
		// forces newsType 4 and picks the first audio URL, otherwise the first video URL is used.
		// The URL is an empty string when the chosen list is empty.
		String objId = bean.getContentId();
		String objTitle = bean.getTitle();
		String objShareUrl = bean.getShareUrl();
		String objShareText = bean.getShareTxt();
		String cover = bean.getShareCover();
		String shareTitle = bean.getShareTitle();
		Intent intent = new Intent(context, ArticleDetailActivity.class);
		int objType = bean.getContentType();
		String audioOrVideoUrl = "";
		if (bean.getHasAudio() == 1)
		{
			audioOrVideoUrl = CheckUtils.isEmptyList(bean.getAudios()) ? "" : bean.getAudios().get(0).getUrl();
			objType = 4;
		} else
		{
			audioOrVideoUrl = CheckUtils.isEmptyList(bean.getVideos()) ? "" : bean.getVideos().get(0).getUrl();
		}
		intent.putExtra("id", objId);
		intent.putExtra("title", objTitle);
		intent.putExtra("shareUrl", objShareUrl);
		intent.putExtra("shareDes", objShareText);
		intent.putExtra("shareTitle", shareTitle);
		intent.putExtra("detailType", detailType);
		intent.putExtra("theoryVideoUrl", theoryVideoUrl);
		intent.putExtra("shareCover", cover);
		intent.putExtra("newsType", objType);
		intent.putExtra("audioOrVideoUrl", audioOrVideoUrl);
		intent.putExtra("tab_title", tabTitle);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}

	/**
	 * Unlike the AuthoritativeBean article launch, this reads the title from getTitle, adds
	 * channelColumnId and sets no launch flags, so the screen is pushed onto the caller's task.
	 */
	public static void gotoTheoryClassDetailAty(Context context, AuthoritativeBean bean, int detailType, String theoryVideoUrl, String channelColumnId)
	{
		String objId = bean.getID();
		String objTitle = bean.getTitle();
		String objShareUrl = bean.getShare_url();
		String objShareText = bean.getMobile_Summary();
		int tabelId = bean.getTable_ID();
		int objType = bean.getType();
		String cover = bean.getCover();
		String audioOrVideoUrl = CheckUtils.isEmptyList(bean.getMedias()) ? "" : bean.getMedias().get(0).getAttach();

		Intent intent = new Intent(context, ArticleDetailActivity.class);
		intent.putExtra("id", objId);
		intent.putExtra("title", objTitle);
		intent.putExtra("shareUrl", objShareUrl);
		intent.putExtra("shareDes", objShareText);
		intent.putExtra("tableId", tabelId);
		intent.putExtra("detailType", detailType);
		intent.putExtra("theoryVideoUrl", theoryVideoUrl);
		intent.putExtra("shareCover", cover);
		intent.putExtra("newsType", objType);
		intent.putExtra("audioOrVideoUrl", audioOrVideoUrl);
		intent.putExtra("channelColumnId", channelColumnId);
		context.startActivity(intent);
	}

	/**
	 * Unlike the article overload, this takes the cover from getCover and never checks hasAudio or
	 * audios, so newsType is always getContentType. The media URL is the first video's URL or an
	 * empty string.
	 */
	public static void gotoTheoryClassDetailAty(Context context, ContentListBean.RecordBean bean, int detailType, String theoryVideoUrl, String channelColumnId, String tabTitle)
	{
		String objId = bean.getContentId();
		String objTitle = bean.getTitle();
		String objShareUrl = bean.getShareUrl();
		String objShareText = bean.getShareTxt();
		String cover = bean.getCover();
		String shareTitle = bean.getShareTitle();
		int objType = bean.getContentType();
		String audioOrVideoUrl = CheckUtils.isEmptyList(bean.getVideos()) ? "" : bean.getVideos().get(0).getUrl();
		Intent intent = new Intent(context, ArticleDetailActivity.class);
		intent.putExtra("id", objId);
		intent.putExtra("title", objTitle);
		intent.putExtra("shareUrl", objShareUrl);
		intent.putExtra("shareDes", objShareText);
		intent.putExtra("shareTitle", shareTitle);
		intent.putExtra("detailType", detailType);
		intent.putExtra("theoryVideoUrl", theoryVideoUrl);
		intent.putExtra("shareCover", cover);
		intent.putExtra("newsType", objType);
		intent.putExtra("audioOrVideoUrl", audioOrVideoUrl);
		intent.putExtra("channelColumnId", channelColumnId);
		intent.putExtra("tab_title", tabTitle);
		context.startActivity(intent);
	}

	public static void gotoTheoryClassAty(Context context, String topTitle, String classId)
	{
		Intent intent = new Intent(context, TheoryClassActivity.class);
		intent.putExtra("topTitle", topTitle);
		intent.putExtra("classId", classId);
		context.startActivity(intent);
	}

	/**
	 * All keys come from MissionActivity's own constants, so sender and receiver share one
	 * definition; getEnergy is sent under CALORIE.
	 */
	public static void gotoMissionAty(Context context, MyClassScheduleBean.ChildrenBean childrenBean)
	{
		Intent intent = new Intent(context, MissionActivity.class);
		intent.putExtra(MissionActivity.ID, childrenBean.getId());
		intent.putExtra(MissionActivity.TABLEID, childrenBean.getTableId());
		intent.putExtra(MissionActivity.TITLE, childrenBean.getTitle());
		intent.putExtra(MissionActivity.DAYS, childrenBean.getDay());
		intent.putExtra(MissionActivity.TIME, childrenBean.getTime());
		intent.putExtra(MissionActivity.CALORIE, childrenBean.getEnergy());
		intent.putExtra(MissionActivity.PARTIN, childrenBean.getPartin());
		intent.putExtra(MissionActivity.COVER, childrenBean.getCover());
		context.startActivity(intent);
	}

	/**
	 * Takes loose values rather than a bean, and every key comes from StateDetailActivity's
	 * constants.
	 */
	public static void gotoStateDetailAty(Context context, String id, String tableId, String userIdentifier, String userPhoto, String userName, String when,
			String content, ArrayList<String> images, String videoUrl, String shareUrl, String targetId, int stateType)
	{
		Intent intent = new Intent(context, StateDetailActivity.class);
		intent.putExtra(StateDetailActivity.ID, id);
		intent.putExtra(StateDetailActivity.TABLE_ID, tableId);
		intent.putExtra(StateDetailActivity.USER_IDENTIFIER, userIdentifier);
		intent.putExtra(StateDetailActivity.USER_PHOTO, userPhoto);
		intent.putExtra(StateDetailActivity.USER_NAME, userName);
		intent.putExtra(StateDetailActivity.WHEN, when);
		intent.putExtra(StateDetailActivity.CONTENT, content);
		// The image list goes in as a String ArrayList extra, so the receiver must read it with
		// getStringArrayListExtra.
		intent.putStringArrayListExtra(StateDetailActivity.IMAGES, images);
		intent.putExtra(StateDetailActivity.VIDEOURL, videoUrl);
		intent.putExtra(StateDetailActivity.SHARE_URL, shareUrl);
		intent.putExtra(StateDetailActivity.TARGET_ID, targetId);
		intent.putExtra(StateDetailActivity.STATE_TYPE, stateType);
		context.startActivity(intent);
	}
}
