/*
 * Report screen: the user checks one of seven radio options and then taps the toolbar's report
 * item. After a network check and a selection check, a progress dialog is shown, a worker thread
 * waits one second and then dismisses it, and the UI thread shows a toast and closes the screen.
 * ischoice, set by onRadioButtonClicked, is the only state shared between the radio buttons and
 * the menu handler.
 */
package cn.gov.mivatra.online.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.ui.activity.base.BaseActivity;
import cn.gov.mivatra.utils.NetCheckUtil;

import com.jaeger.library.StatusBarUtil;

public class ReportActivity extends BaseActivity {

     @BindView(R.id.reportToolbar)
     Toolbar reportToolbar;
     /**
      * Becomes true once any of the seven options is checked, and nothing in this class sets it
      * back to false.
      */
     boolean ischoice = false;

     @Override
     protected void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
          setContentView(R.layout.report_layout);
          ButterKnife.bind(this);
          StatusBarUtil.setColor(this, this.getResources().getColor(R.color.status_bar), 0);
          setToolBar();
     }

     private void setToolBar() {

          // The navigation icon closes the screen, and the report menu is inflated before its
          // click listener is set.
          reportToolbar.setNavigationIcon(R.drawable.back_b);
          reportToolbar.setNavigationOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                    finish();
               }
          });
          reportToolbar.inflateMenu(R.menu.report_menu);
          reportToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
               @Override
               public boolean onMenuItemClick(MenuItem menuItem) {
                    switch (menuItem.getItemId()) {
                         case R.id.report:
                              // Network is checked first, so with no connection the user sees the
                              // network toast even if no option is chosen.
                              if (NetCheckUtil.isNetConnected()) {
                                   if (ischoice) {
                                        final ProgressDialog pd1 = ProgressDialog.show(ReportActivity.this, null, "提交中....");
                                        new Thread(new Runnable() {
                                             @Override
                                             public void run() {
                                                  try {
                                                       // The one-second sleep runs off the main thread so
                                                       // the dialog stays responsive, and cancel is called
                                                       // from this worker thread.
                                                       Thread.sleep(1000);
                                                       pd1.cancel();
                                                       // The toast and finish run on the main thread, so
                                                       // this worker thread ends here.
                                                       runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                 Toast.makeText(ReportActivity.this, "举报成功！", Toast.LENGTH_SHORT).show();
                                                                 finish();
                                                            }
                                                       });
                                                  } catch (InterruptedException e) {
                                                       e.printStackTrace();
                                                  }
                                             }
                                        }).start();

                                   } else {
                                        Toast.makeText(ReportActivity.this, "请选择举报项目！", Toast.LENGTH_SHORT).show();
                                   }
                              } else {
                                   Toast.makeText(ReportActivity.this, "请检查网络连接！", Toast.LENGTH_SHORT).show();
                              }
                              break;
                         default:
                              // Unknown items return false so they are not consumed, while the
                              // report item falls through to return true.
                              return false;
                    }
                    return true;
               }
          });
     }

     /**
      * Each case sets ischoice only when the clicked button is now checked. Ids other than rep1 to
      * rep7 are ignored.
      */
     public void onRadioButtonClicked(View view) {
          boolean checked = ((RadioButton) view).isChecked();
          switch (view.getId()) {
               case R.id.rep1:
                    if (checked)
                         ischoice = true;
                    break;
               case R.id.rep2:
                    if (checked)
                         ischoice = true;
                    break;
               case R.id.rep3:
                    if (checked)
                         ischoice = true;
                    break;
               case R.id.rep4:
                    if (checked)
                         ischoice = true;
                    break;
               case R.id.rep5:
                    if (checked)
                         ischoice = true;
                    break;
               case R.id.rep6:
                    if (checked)
                         ischoice = true;
                    break;
               case R.id.rep7:
                    if (checked)
                         ischoice = true;
                    break;
               default:
                    break;
          }
     }
}
