/*
 * Looks up the toolbar title, toolbar and list views under the activity's decor view and assigns
 * them to its bound fields. unbind clears those fields and works only once, throwing
 * IllegalStateException on a second call.
 */
package cn.gov.mivatra.daily.business.training.theory;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.gov.mivatra.R;
import cn.jcodecraeer.xrecyclerview.XRecyclerView;

public class TheoryClassActivity_ViewBinding implements Unbinder {
    private TheoryClassActivity target;

    public TheoryClassActivity_ViewBinding(TheoryClassActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TheoryClassActivity_ViewBinding(TheoryClassActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if an id is missing from the layout or its view has the
        // wrong type, and it names the field in the error message.
        target.classToolbarTitle = Utils.findRequiredViewAsType(source, R.id.classToolbarTitle, "field 'classToolbarTitle'", TextView.class);
        target.classToolbar = Utils.findRequiredViewAsType(source, R.id.classToolbar, "field 'classToolbar'", Toolbar.class);
        target.classRV = Utils.findRequiredViewAsType(source, R.id.classRV, "field 'classRV'", XRecyclerView.class);
    }

    @Override
    public void unbind() {
        TheoryClassActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.classToolbarTitle = null;
        target.classToolbar = null;
        target.classRV = null;
    }
}
