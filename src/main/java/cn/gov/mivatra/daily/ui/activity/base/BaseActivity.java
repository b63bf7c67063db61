/*
 * Base activity for app-wide screen setup. On create it records the display size; each time
 * content is set it makes the status bar transparent and, if requested, greys the window. Every
 * resource lookup fixes the font scale at 1.0. In night mode a dimming overlay is added to the
 * WindowManager in onResume, based on a stored "night" preference, and removed in onPause, so the
 * overlay exists only while the activity is in the foreground. The class also provides a shared
 * progress dialog, a reused toast, and empty click and text-watcher callbacks for subclasses to
 * override.
 */
package cn.gov.mivatra.daily.ui.activity.base;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.gov.mivatra.utils.DisplayUtil;
import cn.gov.mivatra.utils.MyLogger;
import cn.gov.mivatra.utils.PreferenceUtils;

import com.jaeger.library.StatusBarUtil;

import me.jessyan.autosize.AutoSizeCompat;

public class BaseActivity extends AppCompatActivity implements View.OnClickListener,TextWatcher {
	
	private static final int DIALOG_DEFAULT= 1;
	private ProgressDialog progressDialog; 
	private boolean isNight;
	private WindowManager mWindowManager;
	private View myView = null;
	/**
	 * Static, so setting it affects every activity that calls setContentView afterwards, not just
	 * one instance.
	 */
	protected static boolean isBlack = false;
	private Toast toast = null;
	public Activity context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置全局屏幕宽高
		DisplayUtil.setDefaultDisplay(this);
		context = this;
		MyLogger.d("onCreate, this = "+ this);
	}
	
	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);

		// Runs after the layout is inflated so that the status bar styling and the grey filter act
		// on the new content; subclasses can override setStatusBar to change the styling.
		setStatusBar();
		
		if(isBlack){
			doBlack();
		}
	}
	
	protected void doBlack(){// 将界面内容变灰色
		Paint paint = new Paint();  
		ColorMatrix cm = new ColorMatrix();  
		// Saturation 0 maps every colour to grey; the paint is applied as a hardware layer on the
		// decor view, so the whole window is drawn grey.
		cm.setSaturation(0);  
		ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);  
		paint.setColorFilter(f);  
		getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
	}
	
	protected void setStatusBar() {
        StatusBarUtil.setTransparent(this);
    }

	@Override
	protected void onResume() {
		super.onResume();
		// Read on each resume so that a change to the "night" preference made on another screen
		// takes effect when the user returns here.
		isNight = PreferenceUtils.getBoolPreference("night",false,this);
		mWindowManager = (WindowManager)getSystemService(WINDOW_SERVICE);
		try {
			// Exceptions from adding or removing the overlay are printed and do not interrupt
			// onResume.
			setNightOrLightMode(isNight);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// getParent is non-null only while the overlay is attached, so this removes it only when
		// night mode actually added it.
		if (myView != null && myView.getParent() != null) {
			mWindowManager.removeViewImmediate(myView);
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case DIALOG_DEFAULT: {
			// Activity.showDialog calls this only the first time for an id and reuses the dialog
			// afterwards, which is why showDefaultDialog just updates the message.
			progressDialog = new ProgressDialog(this);
			return progressDialog;
		}
		default:
			return null;
		}
	}
	
	public void showDefaultDialog(String msg) {
		// Failures are swallowed; likewise, dismissing a dialog that was never shown throws inside
		// dismissDialog and is ignored.
		try {
			showDialog(DIALOG_DEFAULT);
			 progressDialog.setCanceledOnTouchOutside(true);
		        progressDialog.setMessage(msg);
		}catch (Exception e) {
		}
       
    }
	
	public void dismissDefaultDialog() {
		try {
			dismissDialog(DIALOG_DEFAULT);
		}catch (Exception e) {
			
		}
    }
	
	@Override
	public void onClick(View view) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
								  int after) {
		
	}

	@Override
	public void afterTextChanged(Editable s) {
		
	}
	 
	public void toast(String txt) {
        // A single Toast is reused, so a new message replaces the visible one instead of queueing
        // behind it.
        if (toast == null) {
            toast = Toast.makeText(this, txt, Toast.LENGTH_SHORT);
        } else {
            toast.setText(txt);
        }
        toast.show();
    }
	
    /**
     * 显示toast
     *
     * @param txt  字符串文本id
     */
    public void toast(int txt) {
        if (toast == null) {
            toast = Toast.makeText(this, txt, Toast.LENGTH_SHORT);
        } else {
            toast.setText(txt);
        }
        toast.show();
    }
    
    public void setNightOrLightMode(boolean Night) throws Exception{
		if(Night){
			// The full-screen overlay is neither focusable nor touchable, so input passes through
			// to the activity; the translucent format lets its semi-transparent black darken the
			// content rather than hide it.
			WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
					WindowManager.LayoutParams.MATCH_PARENT,
					WindowManager.LayoutParams.MATCH_PARENT,
					WindowManager.LayoutParams.TYPE_APPLICATION,
					WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE|
					WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
					PixelFormat.TRANSLUCENT);
			// The overlay view is created once and reused across resumes.
			if(myView == null){
				myView = new View(this);
				myView.setBackgroundColor(0x70000000);
			}
			mWindowManager.addView(myView, lp);
		}else{
			if(myView != null){
				mWindowManager.removeView(myView);
			}
		}
	}

	@Override
	public Resources getResources() {
		final Resources resources = super.getResources();
		// Density is recomputed on the UI thread each time resources are requested.
		runOnUiThread(() -> AutoSizeCompat.autoConvertDensityOfGlobal(resources));

		/*
		 * 系统字体缩放固定为1.0
		 */
		if (resources != null && resources.getConfiguration().fontScale != 1.0f) {
			// Forcing fontScale to 1.0 makes text size ignore the system font setting; the check
			// skips the update when the scale is already 1.0.
			android.content.res.Configuration c = resources.getConfiguration();
			c.fontScale = 1.0f;
			resources.updateConfiguration(c, resources.getDisplayMetrics());
		}

		return resources;
	}
}
