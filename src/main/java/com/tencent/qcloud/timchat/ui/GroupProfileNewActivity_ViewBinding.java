/*
 * Binds GroupProfileNewActivity's five view fields to the views found by id under a root view, and
 * sets them back to null in unbind. findRequiredViewAsType fails if a view is missing or has the
 * wrong type.
 */
package com.tencent.qcloud.timchat.ui;

import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;

public class GroupProfileNewActivity_ViewBinding implements Unbinder {
  private GroupProfileNewActivity target;

  public GroupProfileNewActivity_ViewBinding(GroupProfileNewActivity target) {
    // The decor view is the root, so the ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public GroupProfileNewActivity_ViewBinding(final GroupProfileNewActivity target, View source) {
    this.target = target;

    target.createTime = Utils.findRequiredViewAsType(source, R.id.groupCreateTime, "field 'createTime'", TextView.class);
    target.groupSettingToolbar = Utils.findRequiredViewAsType(source, R.id.groupSettingToolbar, "field 'groupSettingToolbar'", Toolbar.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.nameText, "field 'name'", TextView.class);
    target.intro = Utils.findRequiredViewAsType(source, R.id.groupIntro, "field 'intro'", TextView.class);
    target.member = Utils.findRequiredViewAsType(source, R.id.member, "field 'member'", TextView.class);
  }

  @Override
  public void unbind() {
    GroupProfileNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind throws instead of clearing the fields again.
    this.target = null;

    target.createTime = null;
    target.groupSettingToolbar = null;
    target.name = null;
    target.intro = null;
    target.member = null;
  }
}
