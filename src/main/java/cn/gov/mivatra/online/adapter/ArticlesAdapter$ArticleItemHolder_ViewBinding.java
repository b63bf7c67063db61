/*
 * Wires each view field of an ArticlesAdapter.ArticleItemHolder to a child of its row view, and
 * later clears those fields. The constructor looks up every view by resource id inside source and
 * casts it to the field's type. Utils.findRequiredViewAsType throws if a view is missing or has
 * another type, and the quoted field name appears in that message. unbind must come after the
 * constructor and works only once, because a second call finds target already null and throws.
 */
package cn.gov.mivatra.online.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;
import cn.gov.mivatra.widget.CircleImageView;

public class ArticlesAdapter$ArticleItemHolder_ViewBinding implements Unbinder {
  private ArticlesAdapter.ArticleItemHolder target;

  /**
   * ArticleItemHolder's constructor reaches this through ButterKnife.bind(this, itemView), so
   * source is the inflated article_master_list_item row.
   */
  public ArticlesAdapter$ArticleItemHolder_ViewBinding(ArticlesAdapter.ArticleItemHolder target,
      View source) {
    this.target = target;

    // Every lookup happens once per row view, when the holder is created, so each onBindViewHolder
    // call uses the fields without searching the tree again; talentImg must be a CircleImageView
    // in the layout.
    target.talentImg = Utils.findRequiredViewAsType(source, R.id.talentImg, "field 'talentImg'", CircleImageView.class);
    target.talentName = Utils.findRequiredViewAsType(source, R.id.talentName, "field 'talentName'", TextView.class);
    target.talentDes = Utils.findRequiredViewAsType(source, R.id.talentDes, "field 'talentDes'", TextView.class);
    target.talentFollow = Utils.findRequiredViewAsType(source, R.id.talentFollow, "field 'talentFollow'", TextView.class);
    target.article_cover = Utils.findRequiredViewAsType(source, R.id.article_cover, "field 'article_cover'", ImageView.class);
    target.article_title = Utils.findRequiredViewAsType(source, R.id.article_title, "field 'article_title'", TextView.class);
    target.article_desc = Utils.findRequiredViewAsType(source, R.id.article_desc, "field 'article_desc'", TextView.class);
    target.iv_zan = Utils.findRequiredViewAsType(source, R.id.iv_zan, "field 'iv_zan'", ImageView.class);
    target.tv_zan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tv_zan'", TextView.class);
    target.tv_ping = Utils.findRequiredViewAsType(source, R.id.tv_ping, "field 'tv_ping'", TextView.class);
    target.tv_collect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tv_collect'", TextView.class);
    target.iv_collect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'iv_collect'", ImageView.class);
    target.rl_zan = Utils.findRequiredViewAsType(source, R.id.rl_zan, "field 'rl_zan'", RelativeLayout.class);
    target.rl_collect = Utils.findRequiredViewAsType(source, R.id.rl_collect, "field 'rl_collect'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ArticlesAdapter.ArticleItemHolder target = this.target;
    // target is nulled on the first unbind, so a repeated call fails loudly here instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every reference lets the row's views be reclaimed even if the holder object itself
    // lives on.
    target.talentImg = null;
    target.talentName = null;
    target.talentDes = null;
    target.talentFollow = null;
    target.article_cover = null;
    target.article_title = null;
    target.article_desc = null;
    target.iv_zan = null;
    target.tv_zan = null;
    target.tv_ping = null;
    target.tv_collect = null;
    target.iv_collect = null;
    target.rl_zan = null;
    target.rl_collect = null;
  }
}
