/*
 * Drives the training news screens. Each public method builds a request parameter map, hands it to
 * the NewsRepository singleton with a callback, and delivers the parsed bean by posting it to one
 * of the public NoStickyLiveData fields. Read operations (channel lists, article detail, comment
 * pages, like/collect status) check connectivity first. Online they post the fresh bean and then
 * write its JSON to a cache file; offline they rebuild the same cache path and parse that file
 * with Gson instead of calling the network. Write operations (events, comments, collect and praise
 * toggles) call the repository with no connectivity check and no cache, and failures end up as
 * Chinese text on returnMsg.
 */
package cn.gov.mivatra.daily.business.training.news.vm;

import androidx.lifecycle.ViewModel;

import cn.gov.mivatra.app.MyApplication;
import cn.gov.mivatra.daily.bean.BaseBean;
import cn.gov.mivatra.daily.business.training.news.api.NewsRepository;
import cn.gov.mivatra.daily.business.training.news.bean.AddCommentBean;
import cn.gov.mivatra.daily.business.training.news.bean.CollectListBean;
import cn.gov.mivatra.daily.business.training.news.bean.CommentBean;
import cn.gov.mivatra.daily.business.training.news.bean.ContentListBean;
import cn.gov.mivatra.daily.business.training.news.bean.DetailBean;
import cn.gov.mivatra.daily.business.training.news.bean.EventBean;
import cn.gov.mivatra.daily.business.training.news.bean.SearchNewsBean;
import cn.gov.mivatra.daily.business.training.news.bean.StatusBean;
import cn.gov.mivatra.http.NoStickyLiveData;
import cn.gov.mivatra.http.OkHttpUtils;
import cn.gov.mivatra.utils.DeviceUtil;
import cn.gov.mivatra.utils.FileCache;
import cn.gov.mivatra.utils.FileUtils;
import cn.gov.mivatra.utils.GsonUtil;
import cn.gov.mivatra.utils.NetCheckUtil;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

/**
 * Holds no state besides its LiveData fields, so each call is independent and screens react only
 * to what gets posted; postValue is used throughout so results can be published from whatever
 * thread the repository callbacks run on.
 */
public class NewsViewModel extends ViewModel {
    /**
     * Prefix of every cache group and file name built below. Offline reads rebuild names with this
     * same prefix, so changing it leaves previously written cache files unreachable.
     */
    private static final String FILE_NAME_HEAD = "train_news";

    /**
     * Shared by every method for both success and error text, so a single observer receives
     * messages from list, detail, comment, event and toggle calls alike.
     */
    public NoStickyLiveData<String> returnMsg = new NoStickyLiveData<>(); //页面返回消息

    /**
     * Fed by both contentListNews overloads (channel 23026), while the next field is fed by both
     * contentListTopic overloads (23027) and mContentListsBean by contentList for any channel id;
     * online results carry the caller's type via setType.
     */
    public NoStickyLiveData<ContentListBean> mContentListNewsBean = new NoStickyLiveData<>();
    public NoStickyLiveData<ContentListBean> mContentListTopicBean = new NoStickyLiveData<>();
    public NoStickyLiveData<ContentListBean> mContentListsBean = new NoStickyLiveData<>();
    public NoStickyLiveData<DetailBean> mDetailBean = new NoStickyLiveData<>();
    public NoStickyLiveData<CommentBean> mCommentBean = new NoStickyLiveData<>();
    public NoStickyLiveData<EventBean> mEventBean = new NoStickyLiveData<>();
    public NoStickyLiveData<AddCommentBean> mAddCommentBean = new NoStickyLiveData<>();
    /**
     * Posted by getStatus from either the network or the cached file for that article and user.
     */
    public NoStickyLiveData<StatusBean> mStatusBean = new NoStickyLiveData<>();
    /**
     * Posted only when the search response code is 1000, with the requested page number attached.
     */
    public NoStickyLiveData<SearchNewsBean> mSearchNewsBean = new NoStickyLiveData<>();
    public NoStickyLiveData<CollectListBean> mCollectListBean = new NoStickyLiveData<>();

    /**
     * First-page load for channel 23026: sends size 20 and current 1 with no lastId. Online
     * success caches under the group train_news23026 as file train_news23026_0; offline reads that
     * same file back. A failed online request posts 加载失败 and does not fall back to the cache.
     */
    public void contentListNews(int type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("channelId", "23026");
        map.put("size", 20);
        map.put("current",1);

        // Connectivity is checked once per call and decides between the network path and the cache
        // path; nothing switches paths afterwards.
        if (NetCheckUtil.isNetConnected()) {
            NewsRepository.getInstance().contentList(map, new OkHttpUtils.ResultCallback<ContentListBean>() {
                @Override
                public void onSuccess(ContentListBean contentListBean) {
                    // The type is set before postValue so observers always receive it together
                    // with the list.
                    contentListBean.setType(type);
                    mContentListNewsBean.postValue(contentListBean);
                    String fileName = FILE_NAME_HEAD + "23026";
                    FileUtils.saveList(GsonUtil.getJsonStr(contentListBean), fileName, fileName + "_0");
                }

                @Override
                public void onFailure(Exception e) {
                    returnMsg.postValue("加载失败");
                }
            });
        } else {
            String fileUrl = FileCache.getFileUrl(FILE_NAME_HEAD + "23026", FILE_NAME_HEAD + "23026_0");
            File cacheFile = new File(fileUrl);
            // isFile is false both when this page was never cached and when the path is not a
            // regular file; either way the screen gets the failure message.
            if (cacheFile.isFile()) {
                String content;
                try {
                    content = FileUtils.readDatFile(fileUrl);
                } catch (IOException e) {
                    e.printStackTrace();
                    content = "";
                }
                // setType is not called on the cached bean, so its type is whatever the stored
                // JSON carries rather than this call's argument.
                ContentListBean cacheBean = new Gson().fromJson(content, ContentListBean.class);
                mContentListNewsBean.postValue(cacheBean);
            } else {
                returnMsg.postValue("加载失败");
            }
        }
    }

    public void contentListTopic(int type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("channelId", "23027");
        map.put("size", 20);
        map.put("current",1);

        if (NetCheckUtil.isNetConnected()) {
            NewsRepository.getInstance().contentList(map, new OkHttpUtils.ResultCallback<ContentListBean>() {
                @Override
                public void onSuccess(ContentListBean contentListBean) {
                    contentListBean.setType(type);
                    mContentListTopicBean.postValue(contentListBean);
                    String fileName = FILE_NAME_HEAD + "23027";
                    FileUtils.saveList(GsonUtil.getJsonStr(contentListBean), fileName, fileName + "_1");
                }

                @Override
                public void onFailure(Exception e) {
                    returnMsg.postValue("加载失败");
                }
            });
        } else {
            String fileUrl = FileCache.getFileUrl(FILE_NAME_HEAD + "23027", FILE_NAME_HEAD + "23027_1");
            File cacheFile = new File(fileUrl);
            if (cacheFile.isFile()) {
                String content;
                try {
                    content = FileUtils.readDatFile(fileUrl);
                } catch (IOException e) {
                    e.printStackTrace();
                    content = "";
                }
                ContentListBean cacheBean = new Gson().fromJson(content, ContentListBean.class);
                mContentListTopicBean.postValue(cacheBean);
            } else {
                returnMsg.postValue("加载失败");
            }
        }
    }

    /**
     * Paged load for channel 23026: sends lastId and the caller's current page, with size 20. The
     * cache file name appends lastId with no separator, e.g. lastId 57 gives train_news2302657.
     * current is not part of the key, so two requests with the same lastId share one file and the
     * later write replaces the earlier one.
     */
    public void contentListNews(int type, int lastId, int current) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("channelId", "23026");
        map.put("size", 20);
        map.put("lastId", lastId);
        map.put("current", current);

        if (NetCheckUtil.isNetConnected()) {
            NewsRepository.getInstance().contentList(map, new OkHttpUtils.ResultCallback<ContentListBean>() {
                @Override
                public void onSuccess(ContentListBean contentListBean) {
                    contentListBean.setType(type);
                    mContentListNewsBean.postValue(contentListBean);
                    FileUtils.saveList(GsonUtil.getJsonStr(contentListBean), FILE_NAME_HEAD + "23026", FILE_NAME_HEAD + "23026" + lastId);
                }

                @Override
                public void onFailure(Exception e) {
                    returnMsg.postValue("加载失败");
                }
            });
        } else {
            String fileUrl = FileCache.getFileUrl(FILE_NAME_HEAD + "23026", FILE_NAME_HEAD + "23026" + lastId);
            File cacheFile = new File(fileUrl);
            if (cacheFile.isFile()) {
                String content;
                try {
                    content = FileUtils.readDatFile(fileUrl);
                } catch (IOException e) {
                    e.printStackTrace();
                    content = "";
                }
                ContentListBean cacheBean = new Gson().fromJson(content, ContentListBean.class);
                mContentListNewsBean.postValue(cacheBean);
            } else {
                returnMsg.postValue("加载失败");
            }
        }
    }

    /**
     * Paged load for channel 23027, mirroring the paged contentListNews: lastId, size 20 and
     * current are sent, and lastId alone picks the cache file, e.g. lastId 57 gives
     * train_news2302757.
     */
    public void contentListTopic(int type, int lastId, int current) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("channelId", "23027");
        map.put("lastId", lastId);
        map.put("size", 20);
        map.put("current", current);

        if (NetCheckUtil.isNetConnected()) {
            NewsRepository.getInstance().contentList(map, new OkHttpUtils.ResultCallback<ContentListBean>() {
                @Override
                public void onSuccess(ContentListBean contentListBean) {
                    contentListBean.setType(type);
                    mContentListTopicBean.postValue(contentListBean);
                    FileUtils.saveList(GsonUtil.getJsonStr(contentListBean), FILE_NAME_HEAD + "23027", FILE_NAME_HEAD + "23027" + lastId);
                }

                @Override
                public void onFailure(Exception e) {
                    returnMsg.postValue("加载失败");
                }
            });
        } else {
            String fileUrl = FileCache.getFileUrl(FILE_NAME_HEAD + "23027", FILE_NAME_HEAD + "23027" + lastId);
            File cacheFile = new File(fileUrl);
            if (cacheFile.isFile()) {
                String content;
                try {
                    content = FileUtils.readDatFile(fileUrl);
                } catch (IOException e) {
                    e.printStackTrace();
                    content = "";
                }
                ContentListBean cacheBean = new Gson().fromJson(content, ContentListBean.class);
                mContentListTopicBean.postValue(cacheBean);
            } else {
                returnMsg.postValue("加载失败");
            }
        }
    }

    /**
     * Loads any channel by id. Only channelId is sent, plus lastId when type is 1; no size or
     * current. For example, type 0 with channelId "23026" caches to group train_news23026, file
     * train_news23026_0, the same file the first-page contentListNews writes and reads, so either
     * method can serve the other's cached page offline.
     */
    public void contentList(int type, int lastId, String channelId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("channelId", channelId);
        if (type == 1) {
            map.put("lastId", lastId);
        }

        if (NetCheckUtil.isNetConnected()) {
            NewsRepository.getInstance().contentList(map, new OkHttpUtils.ResultCallback<ContentListBean>() {
                @Override
                public void onSuccess(ContentListBean contentListBean) {
                    contentListBean.setType(type);
                    mContentListsBean.postValue(contentListBean);
                    // Type 1 keys the cache by lastId like the paged overloads; every other type
                    // value is treated as a first page and shares the _0 file.
                    if (type == 1) { //加载更多
                        FileUtils.saveList(GsonUtil.getJsonStr(contentListBean), FILE_NAME_HEAD + channelId, FILE_NAME_HEAD + channelId + lastId);
                    } else {
                        FileUtils.saveList(GsonUtil.getJsonStr(contentListBean), FILE_NAME_HEAD + channelId, FILE_NAME_HEAD + channelId + "_0");
                    }
                }

                @Override
                public void onFailure(Exception e) {
                    returnMsg.postValue("加载失败");
                }
            });
        } else {
            String fileUrl;
            // Must choose the file name with the same type test as the online branch, or offline
            // reads miss what was saved.
            if (type == 1) {
                fileUrl = FileCache.getFileUrl(FILE_NAME_HEAD + channelId, FILE_NAME_HEAD + channelId + lastId);
            } else {
                fileUrl = FileCache.getFileUrl(FILE_NAME_HEAD + channelId, FILE_NAME_HEAD + channelId + "_0");
            }
            File cacheFile = new File(fileUrl);
            if (cacheFile.isFile()) {
                String content;
                try {
                    content = FileUtils.readDatFile(fileUrl);
                } catch (IOException e) {
                    e.printStackTrace();
                    content = "";
                }
                ContentListBean cacheBean = new Gson().fromJson(content, ContentListBean.class);
                mContentListsBean.postValue(cacheBean);
            } else {
                returnMsg.postValue("加载失败");
            }
        }
    }

    /**
     * Fetches one article by contentId. The cache is one group for all details with one file per
     * article, e.g. contentId "88" gives train_news_detail88. No type is attached here, so the
     * bean goes to mDetailBean as parsed.
     */
    public void getDetail(String contentId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("contentId", contentId);

        if (NetCheckUtil.isNetConnected()) {
            NewsRepository.getInstance().detail(map, new OkHttpUtils.ResultCallback<DetailBean>() {
                @Override
                public void onSuccess(DetailBean detailBean) {
                    mDetailBean.postValue(detailBean);
                    FileUtils.saveList(GsonUtil.getJsonStr(detailBean), FILE_NAME_HEAD + "_detail", FILE_NAME_HEAD + "_detail" + contentId);
                }

                @Override
                public void onFailure(Exception e) {
                    returnMsg.postValue("获取文章详情失败");
                }
            });
        } else {
            String fileUrl = FileCache.getFileUrl(FILE_NAME_HEAD + "_detail", FILE_NAME_HEAD + "_detail" + contentId);
            File cacheFile = new File(fileUrl);
            if (cacheFile.isFile()) {
                String content;
                try {
                    content = FileUtils.readDatFile(fileUrl);
                } catch (IOException e) {
                    e.printStackTrace();
                    content = "";
                }
                DetailBean cacheBean = new Gson().fromJson(content, DetailBean.class);
                mDetailBean.postValue(cacheBean);
            } else {
                returnMsg.postValue("获取文章详情失败");
            }
        }
    }

    /**
     * Fetches one page of comments; contentId, current and size are passed through as strings.
     * Each article gets its own cache group and each page its own file, e.g. contentId "88" with
     * current "2" gives group train_news_comment88 and file train_news_comment882. size is not in
     * the key, so pages fetched with different sizes overwrite each other.
     */
    public void getCommentList(String contentId, String current, String size, int type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("contentId", contentId);
        map.put("current", current);
        map.put("size", size);

        if (NetCheckUtil.isNetConnected()) {
            NewsRepository.getInstance().commentList(map, new OkHttpUtils.ResultCallback<CommentBean>() {
                @Override
                public void onSuccess(CommentBean commentBean) {
                    // The caller's type is attached only to network results; cached pages are
                    // posted as stored.
                    commentBean.setType(type);
                    mCommentBean.postValue(commentBean);
                    FileUtils.saveList(GsonUtil.getJsonStr(commentBean), FILE_NAME_HEAD + "_comment" + contentId, FILE_NAME_HEAD + "_comment" + contentId + current);
                }

                @Override
                public void onFailure(Exception e) {
                    returnMsg.postValue("评论列表加载失败");
                }
            });
        } else {
            String fileUrl = FileCache.getFileUrl(FILE_NAME_HEAD + "_comment" + contentId, FILE_NAME_HEAD + "_comment" + contentId + current);
            File cacheFile = new File(fileUrl);
            if (cacheFile.isFile()) {
                String content;
                try {
                    content = FileUtils.readDatFile(fileUrl);
                } catch (IOException e) {
                    e.printStackTrace();
                    content = "";
                }
                CommentBean cacheBean = new Gson().fromJson(content, CommentBean.class);
                mCommentBean.postValue(cacheBean);
            } else {
                returnMsg.postValue("评论列表加载失败");
            }
        }
    }

    /**
     * Asks for both like and collect state of one article in a single request, using the fixed
     * source_trigger article and type "thumb,collect". The cache is grouped per source_id with
     * user_id appended to the file name, e.g. source_id "88" and user_id 5 give
     * train_news_status885, so cached state is kept per user.
     */
    public void getStatus(int user_id, String source_id) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("source_trigger", "article");
        map.put("type", "thumb,collect");
        map.put("user_id", user_id);
        map.put("source_id", source_id);

        if (NetCheckUtil.isNetConnected()) {
            NewsRepository.getInstance().getStatus(map, new OkHttpUtils.ResultCallback<StatusBean>() {
                @Override
                public void onSuccess(StatusBean bean) {
                    mStatusBean.postValue(bean);
                    // Serialized after posting; a failure while saving does not stop the observer
                    // from receiving the bean, because the bean is already posted.
                    String data = GsonUtil.getJsonStr(bean);
                    FileUtils.saveList(data, FILE_NAME_HEAD + "_status" + source_id, FILE_NAME_HEAD + "_status" + source_id + user_id);
                }

                @Override
                public void onFailure(Exception e) {
                    returnMsg.postValue("获取点赞收藏状态失败");
                }
            });
        } else {
            String file = FileCache.getFileUrl(FILE_NAME_HEAD + "_status" + source_id, FILE_NAME_HEAD + "_status" + source_id + user_id);
            File cacheFile = new File(file);
            if (cacheFile.isFile()) {
                String content;
                try {
                    content = FileUtils.readDatFile(file);
                } catch (IOException e) {
                    e.printStackTrace();
                    content = "";
                }
                StatusBean cacheBean = new Gson().fromJson(content, StatusBean.class);
                mStatusBean.postValue(cacheBean);
            } else {
                returnMsg.postValue("获取点赞收藏状态失败");
            }
        }
    }

    /**
     * Reports a user event with no connectivity check and no cache. An operator_type of -1 means
     * the key is left out of the request entirely. event_type must be non-null, since the failure
     * path calls equals on it.
     */
    public void setEvent(String sourceTrigger, String event_type, int operator_type, String contentId, int contentType) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("source_trigger", sourceTrigger);
        map.put("event_type", event_type);
        if (operator_type != -1) {
            map.put("operator_type", operator_type);
        }
        map.put("content_id", contentId);
        map.put("content_type", contentType);

        NewsRepository.getInstance().setEvent(map, new OkHttpUtils.ResultCallback<EventBean>() {
            @Override
            public void onSuccess(EventBean eventBean) {
                // The request's operator_type and event_type are copied onto the result so the
                // mEventBean observer can tell which event completed; -1 is copied as well when it
                // was omitted from the request.
                eventBean.setOperator_type(operator_type);
                eventBean.setEvent_type(event_type);
                mEventBean.postValue(eventBean);
            }

            @Override
            public void onFailure(Exception e) {
                // Only comment and play events produce a failure message; a failed event of any
                // other type posts nothing, so the screen gets no feedback.
                if (event_type.equals("comment")) {
                    returnMsg.postValue("评论失败！");
                } else if (event_type.equals("play")) {
                    returnMsg.postValue("提交学习记录失败");
                }
            }
        });
    }

    /**
     * Posts a new comment or reply; parentCommentId is passed through unchanged. language is fixed
     * at 1 and uniqueId is the current millisecond timestamp, so two calls in the same millisecond
     * carry the same value.
     */
    public void addComment(String contentId, String parentCommentId, String comment, String type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("language", 1);
        map.put("contentId", contentId);
        map.put("parentCommentId", parentCommentId);
        map.put("comment", comment);
        map.put("appId", "CBF");
        // The version name is looked up from the application context on every call rather than
        // stored.
        map.put("appVersion", DeviceUtil.getAppVersionName(MyApplication.getInstance().getApplicationContext()));
        map.put("uniqueId", System.currentTimeMillis());
        map.put("os", "Android");

        NewsRepository.getInstance().addComment(map, new OkHttpUtils.ResultCallback<AddCommentBean>() {
            @Override
            public void onSuccess(AddCommentBean addCommentBean) {
                // The caller's type string travels on the result so the observer knows which
                // comment context the response belongs to.
                addCommentBean.setType(type);
                mAddCommentBean.postValue(addCommentBean);
            }

            @Override
            public void onFailure(Exception e) {
                returnMsg.postValue("评论失败");
            }
        });
    }

    /**
     * Adds the article to the collection. Success is judged by response code 0; any other code and
     * any transport failure both post 收藏失败. The result is only a message on returnMsg, with no
     * bean posted.
     */
    public void collectInsert(String contentId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("contentId", contentId);

        map.put("appId", "CBF");
        map.put("appVersion", DeviceUtil.getAppVersionName(MyApplication.getInstance().getApplicationContext()));
        map.put("uniqueId", System.currentTimeMillis());
        map.put("os", "Android");

        NewsRepository.getInstance().collectInsert(map, new OkHttpUtils.ResultCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                if (baseBean.getCode() == 0) {
                    returnMsg.postValue("收藏成功");
                } else {
                    returnMsg.postValue("收藏失败");
                }
            }

            @Override
            public void onFailure(Exception e) {
                returnMsg.postValue("收藏失败");
            }
        });
    }

    /**
     * Removes the article from the collection, using the same parameters as collectInsert: code 0
     * posts 取消收藏成功, anything else or a transport failure posts 取消收藏失败.
     */
    public void collectCancel(String contentId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("contentId", contentId);
        map.put("appId", "CBF");
        map.put("appVersion", DeviceUtil.getAppVersionName(MyApplication.getInstance().getApplicationContext()));
        map.put("uniqueId", System.currentTimeMillis());
        map.put("os", "Android");

        NewsRepository.getInstance().collectCancel(map, new OkHttpUtils.ResultCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                if (baseBean.getCode() == 0) {
                    returnMsg.postValue("取消收藏成功");
                } else {
                    returnMsg.postValue("取消收藏失败");
                }
            }

            @Override
            public void onFailure(Exception e) {
                returnMsg.postValue("取消收藏失败");
            }
        });
    }

    /**
     * Likes the article. Like collectInsert, only response code 0 counts as success and the
     * outcome reaches the screen only as text on returnMsg.
     */
    public void contentPraiseInsert(String contentId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("contentId", contentId);
        map.put("appId", "CBF");
        map.put("appVersion", DeviceUtil.getAppVersionName(MyApplication.getInstance().getApplicationContext()));
        map.put("uniqueId", System.currentTimeMillis());
        map.put("os", "Android");

        NewsRepository.getInstance().contentPraiseInsert(map, new OkHttpUtils.ResultCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                if (baseBean.getCode() == 0) {
                    returnMsg.postValue("点赞成功");
                } else {
                    returnMsg.postValue("点赞失败");
                }
            }

            @Override
            public void onFailure(Exception e) {
                returnMsg.postValue("点赞失败");
            }
        });
    }

    /**
     * Withdraws the like on the article. Code 0 posts 取消点赞成功, while any other code or a failed
     * request posts 取消点赞失败.
     */
    public void contentPraiseCancel(String contentId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("contentId", contentId);
        map.put("appId", "CBF");
        map.put("appVersion", DeviceUtil.getAppVersionName(MyApplication.getInstance().getApplicationContext()));
        map.put("uniqueId", System.currentTimeMillis());
        map.put("os", "Android");

        NewsRepository.getInstance().contentPraiseCancel(map, new OkHttpUtils.ResultCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                if (baseBean.getCode() == 0) {
                    returnMsg.postValue("取消点赞成功");
                } else {
                    returnMsg.postValue("取消点赞失败");
                }
            }

            @Override
            public void onFailure(Exception e) {
                returnMsg.postValue("取消点赞失败");
            }
        });
    }

    /**
     * Likes a single comment by commentId. Unlike the article praise calls, the response code is
     * not checked, so any response that reaches onSuccess posts the success text.
     */
    public void commentPraiseInsert(String commentId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("commentId", commentId);
        map.put("appId", "CBF");
        map.put("appVersion", DeviceUtil.getAppVersionName(MyApplication.getInstance().getApplicationContext()));
        map.put("uniqueId", System.currentTimeMillis());
        map.put("os", "Android");

        NewsRepository.getInstance().commentPraiseInsert(map, new OkHttpUtils.ResultCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                returnMsg.postValue("评论点赞成功");
            }

            @Override
            public void onFailure(Exception e) {
                returnMsg.postValue("评论点赞失败");
            }
        });
    }

    /**
     * Withdraws a like on a comment, with the same unchecked-code rule: onSuccess always posts the
     * success text and only onFailure posts the failure text.
     */
    public void commentPraiseCancel(String commentId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("commentId", commentId);
        map.put("appId", "CBF");
        map.put("appVersion", DeviceUtil.getAppVersionName(MyApplication.getInstance().getApplicationContext()));
        map.put("uniqueId", System.currentTimeMillis());
        map.put("os", "Android");

        NewsRepository.getInstance().commentPraiseCancel(map, new OkHttpUtils.ResultCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                returnMsg.postValue("取消评论点赞成功");
            }

            @Override
            public void onFailure(Exception e) {
                returnMsg.postValue("取消评论点赞失败");
            }
        });
    }

    /**
     * Searches with the fixed queryType G, queryLabel 1 and page size 20. pageNum stays a string
     * and is passed through unchanged. There is no cache and no connectivity check, so searching
     * offline ends in the failure callback.
     */
    public void searchNews(String queryString, String pageNum) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("queryString", queryString);
        map.put("queryType", "G");
        map.put("pageNum", pageNum);
        map.put("pageSize", 20);
        map.put("queryLabel", 1);

        NewsRepository.getInstance().searchNews(map, new OkHttpUtils.ResultCallback<SearchNewsBean>() {
            @Override
            public void onSuccess(SearchNewsBean bean) {
                // Search success is code 1000, not the 0 used by the collect and praise calls. Any
                // other code is reported the same way as a transport failure, as 暂无数据.
                if (bean.getCode() == 1000) {
                    // Attaching the requested page lets the observer tell a first page from a
                    // later one when deciding how to use the results.
                    bean.setPage(pageNum);
                    mSearchNewsBean.postValue(bean);
                } else {
                    returnMsg.postValue("暂无数据");
                }
            }

            @Override
            public void onFailure(Exception e) {
                returnMsg.postValue("暂无数据");
            }
        });
    }

    /**
     * Fetches one page of the user's collected items with size 20. There is no cache and no
     * connectivity check, and the caller's type is attached to the result before posting so the
     * observer can match it to its request.
     */
    public void collectList(int current, int type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("current", current);
        map.put("size", 20);

        NewsRepository.getInstance().collectList(map, new OkHttpUtils.ResultCallback<CollectListBean>() {
            @Override
            public void onSuccess(CollectListBean listBean) {
                listBean.setType(type);
                mCollectListBean.postValue(listBean);
            }

            @Override
            public void onFailure(Exception e) {
                returnMsg.postValue("暂无数据");
            }
        });
    }

}
