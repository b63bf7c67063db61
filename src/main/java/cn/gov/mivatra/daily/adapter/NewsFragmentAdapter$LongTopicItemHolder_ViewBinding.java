/*
 * Attaches the five views of a long-topic holder, found by id in the inflated item, to its fields,
 * and detaches them in unbind so the holder no longer refers to the view tree.
 */
package cn.gov.mivatra.daily.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class NewsFragmentAdapter$LongTopicItemHolder_ViewBinding implements Unbinder {
  private NewsFragmentAdapter.LongTopicItemHolder target;

  public NewsFragmentAdapter$LongTopicItemHolder_ViewBinding(NewsFragmentAdapter.LongTopicItemHolder target,
      View source) {
    this.target = target;

    target.tv_long_topic_title = Utils.findRequiredViewAsType(source, R.id.tv_long_topic_title, "field 'tv_long_topic_title'", TextView.class);
    // The icon id is also bound by the common, big and one-picture holders, each time as a
    // SimpleDraweeView.
    target.mNewsIcon = Utils.findRequiredViewAsType(source, R.id.newsIcon, "field 'mNewsIcon'", SimpleDraweeView.class);
    target.tv_long_topic_tag = Utils.findRequiredViewAsType(source, R.id.tv_long_topic_tag, "field 'tv_long_topic_tag'", TextView.class);
    target.tv_long_topic_comment = Utils.findRequiredViewAsType(source, R.id.tv_long_topic_comment, "field 'tv_long_topic_comment'", TextView.class);
    target.tv_long_topic_praise = Utils.findRequiredViewAsType(source, R.id.tv_long_topic_praise, "field 'tv_long_topic_praise'", TextView.class);
  }

  @Override
  public void unbind() {
    NewsFragmentAdapter.LongTopicItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first turns a second unbind into an IllegalStateException.
    this.target = null;

    target.tv_long_topic_title = null;
    target.mNewsIcon = null;
    target.tv_long_topic_tag = null;
    target.tv_long_topic_comment = null;
    target.tv_long_topic_praise = null;
  }
}
