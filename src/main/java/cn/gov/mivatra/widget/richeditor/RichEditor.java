/*
 * Hosts a contenteditable page in a WebView and edits it with JavaScript. Every public method
 * except getHtml builds a script and hands it to exec, which runs it at once if the page has
 * loaded and otherwise queues it for onPageFinished to replay in order. The page pushes its
 * innerHTML back through the Bridge after each input, command or setHtml, and getHtml just returns
 * that copy.
 */
package cn.gov.mivatra.widget.richeditor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 富文本编辑器：WebView 里的 contenteditable 页面，格式命令用 document.execCommand 执行。
 * 页面内容每次变化都通过 JS 接口同步回来，getHtml() 直接返回最新内容。
 */
public class RichEditor extends WebView {

    /**
     * RE.range holds a copy of the last selection inside the editor. RE.restore refocuses the
     * editor and puts that selection back before execCommand, so commands act at the caret even
     * after focus has moved elsewhere. RE.setFontSize does not call RE.changed.
     */
    private static final String EDITOR_HTML = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0,user-scalable=no\">"
            + "<style>html,body{margin:0;padding:0;height:100%;}"
            + "#editor{min-height:100%;box-sizing:border-box;padding:10px;outline:0;font-size:16px;word-wrap:break-word;}"
            + "img,video{max-width:100%;height:auto;}"
            + "blockquote{border-left:3px solid #ccc;margin:0;padding-left:8px;color:#666;}</style></head>"
            + "<body><div id=\"editor\" contenteditable=\"true\"></div><script>"
            + "var RE={range:null};RE.editor=document.getElementById('editor');"
            + "RE.changed=function(){AndroidRE.onChange(RE.editor.innerHTML);};"
            + "RE.editor.addEventListener('input',RE.changed);"
            + "document.addEventListener('selectionchange',function(){var s=window.getSelection();"
            + "if(s.rangeCount>0&&RE.editor.contains(s.anchorNode)){RE.range=s.getRangeAt(0).cloneRange();}});"
            + "RE.restore=function(){RE.editor.focus();if(RE.range){var s=window.getSelection();"
            + "s.removeAllRanges();s.addRange(RE.range);}};"
            + "RE.setHtml=function(h){RE.editor.innerHTML=h;RE.changed();};"
            + "RE.exec=function(c,v){RE.restore();document.execCommand(c,false,v);RE.changed();};"
            + "RE.insertHTML=function(h){RE.exec('insertHTML',h);};"
            + "RE.setFontSize=function(px){RE.editor.style.fontSize=px+'px';};"
            + "</script></body></html>";

    /**
     * Volatile because JavaScript interface methods such as onChange run on a thread other than
     * the one that calls getHtml.
     */
    private volatile String mContents = "";
    private boolean mReady;
    private final List<String> mPending = new ArrayList<>();

    public RichEditor(Context context) {
        this(context, null);
    }

    public RichEditor(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public RichEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Bridge(), "AndroidRE");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                mReady = true;
                for (String js : mPending) {
                    evaluateJavascript(js, null);
                }
                mPending.clear();
            }
        });
        loadDataWithBaseURL("file:///android_asset/", EDITOR_HTML, "text/html", "utf-8", null);
    }

    private class Bridge {
        @JavascriptInterface
        public void onChange(String html) {
            // A null from the page is stored as "", so getHtml never returns null.
            mContents = html == null ? "" : html;
        }
    }

    private void exec(String js) {
        if (mReady) {
            evaluateJavascript(js, null);
        } else {
            mPending.add(js);
        }
    }

    private void command(String name, String value) {
        // Builds, for example, RE.exec('formatBlock',"blockquote"). JSONObject.quote turns the
        // value into a quoted JavaScript string, while a null value becomes the JavaScript literal
        // null.
        exec("RE.exec('" + name + "'," + (value == null ? "null" : JSONObject.quote(value)) + ");");
    }

    private static String attr(String value) {
        // Escapes a value for a double-quoted attribute or for element text. & is replaced first
        // so the entities added after it are not escaped again, and null gives "".
        return value == null ? "" : value.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
    }

    public void setHtml(String html) {
        // mContents is set before the script runs, so getHtml returns the new HTML at once even
        // while the call is still queued. When the page applies it, RE.setHtml reports innerHTML
        // back and that replaces this copy.
        mContents = html == null ? "" : html;
        exec("RE.setHtml(" + JSONObject.quote(mContents) + ");");
    }

    public String getHtml() {
        return mContents;
    }

    /**
     * 整个编辑区的字号（px）。
     */
    public void setEditorFontSize(int px) {
        exec("RE.setFontSize(" + px + ");");
    }

    public void setTextColor(int color) {
        // The mask drops the alpha byte and %06X keeps leading zeros: 0xFF336699 gives "#336699"
        // and 0xFF0000FF gives "#0000FF".
        command("foreColor", String.format(Locale.US, "#%06X", color & 0xFFFFFF));
    }

    public void setBold() {
        command("bold", null);
    }

    public void setItalic() {
        command("italic", null);
    }

    public void setUnderline() {
        command("underline", null);
    }

    public void setBlockquote() {
        command("formatBlock", "blockquote");
    }

    public void setBullets() {
        command("insertUnorderedList", null);
    }

    public void setNumbers() {
        command("insertOrderedList", null);
    }

    public void setAlignLeft() {
        command("justifyLeft", null);
    }

    public void setAlignCenter() {
        command("justifyCenter", null);
    }

    public void setAlignRight() {
        command("justifyRight", null);
    }

    public void undo() {
        command("undo", null);
    }

    public void insertImage(String url, String alt) {
        // With url "a.png" and a null alt this inserts <img src="a.png" alt=""><br>, so a line
        // break always follows the image.
        exec("RE.insertHTML(" + JSONObject.quote("<img src=\"" + attr(url) + "\" alt=\"" + attr(alt) + "\"><br>") + ");");
    }

    public void insertLink(String href, String title) {
        String text = title == null || title.isEmpty() ? href : title;
        exec("RE.insertHTML(" + JSONObject.quote("<a href=\"" + attr(href) + "\">" + attr(text) + "</a>") + ");");
    }

    /**
     * 插入视频，poster 为封面图地址（可为空）。
     */
    public void insertVideo(String url, String poster) {
        // When no poster is given the attribute is left out entirely instead of being written
        // empty.
        String posterAttr = poster == null || poster.isEmpty() ? "" : " poster=\"" + attr(poster) + "\"";
        exec("RE.insertHTML(" + JSONObject.quote("<video src=\"" + attr(url) + "\"" + posterAttr
                + " controls=\"controls\" style=\"max-width:100%\"></video><br>") + ");");
    }
}
