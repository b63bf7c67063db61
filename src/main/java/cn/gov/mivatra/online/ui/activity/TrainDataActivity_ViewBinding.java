/*
 * Looks up the training data screen's toolbar, title and six figure text views in a root view,
 * assigns them to the activity's fields, and clears them on unbind. The activity's text updates
 * depend on these fields being set before the presenter answers.
 */
package cn.gov.mivatra.online.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;

public class TrainDataActivity_ViewBinding implements Unbinder {
  private TrainDataActivity target;

  public TrainDataActivity_ViewBinding(TrainDataActivity target) {
    // The decor view as root lets lookup reach every view in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public TrainDataActivity_ViewBinding(TrainDataActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing or has another type.
    // Fields bound before a failure stay set.
    target.trainDataToolbar = Utils.findRequiredViewAsType(source, R.id.trainDataToolbar, "field 'trainDataToolbar'", Toolbar.class);
    target.trainDataToolbarTitle = Utils.findRequiredViewAsType(source, R.id.trainDataToolbarTitle, "field 'trainDataToolbarTitle'", TextView.class);
    target.trainDataMinute = Utils.findRequiredViewAsType(source, R.id.trainDataMinute, "field 'trainDataMinute'", TextView.class);
    target.trainDataFinishCount = Utils.findRequiredViewAsType(source, R.id.trainDataFinishCount, "field 'trainDataFinishCount'", TextView.class);
    target.userAge = Utils.findRequiredViewAsType(source, R.id.userAge, "field 'userAge'", TextView.class);
    target.userHeight = Utils.findRequiredViewAsType(source, R.id.userHeight, "field 'userHeight'", TextView.class);
    target.userWeight = Utils.findRequiredViewAsType(source, R.id.userWeight, "field 'userWeight'", TextView.class);
    // The field name differs from its id: userBMIStr is bound to the userBMI view.
    target.userBMIStr = Utils.findRequiredViewAsType(source, R.id.userBMI, "field 'userBMIStr'", TextView.class);
  }

  @Override
  public void unbind() {
    TrainDataActivity target = this.target;
    // A second unbind throws; nulling the target first drops the binding's hold on the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any late presenter callback that writes to these fields would find them null.
    target.trainDataToolbar = null;
    target.trainDataToolbarTitle = null;
    target.trainDataMinute = null;
    target.trainDataFinishCount = null;
    target.userAge = null;
    target.userHeight = null;
    target.userWeight = null;
    target.userBMIStr = null;
  }
}
