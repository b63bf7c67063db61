/*
 * Turns article HTML into plain text or into a list of image addresses, and wraps article bodies
 * in complete HTML pages. The two compiled patterns are shared by all calls: IMG_TAG matches whole
 * image tags so they can be removed, and IMG_SRC pulls out each src value.
 */
package cn.gov.mivatra.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 文章正文 html 处理。生成的页面引用样式表占位符 {style}，由调用方替换成实际的 css 文件。
 */
public class HtmlUtils {

    private static final Pattern IMG_TAG = Pattern.compile("<img[^>]*>", Pattern.CASE_INSENSITIVE);
    /**
     * Group 1 is the src value up to a quote, a space or '>', so quoted and unquoted forms both
     * match. Requiring whitespace before src keeps attributes like data-src from matching.
     * Example: <img class="a" src='p.jpg'> gives p.jpg.
     */
    private static final Pattern IMG_SRC = Pattern.compile("<img[^>]*?\\ssrc\\s*=\\s*['\"]?([^'\"\\s>]+)", Pattern.CASE_INSENSITIVE);

    /**
     * 去掉标签，只留文字（如搜索结果标题中的高亮标签）
     */
    public static String Html2Text(String html) {
        if (html == null) {
            return "";
        }
        // Tags are removed first, then entities are decoded. &amp; is decoded last, so "&amp;lt;"
        // ends as the text "&lt;" and not "<".
        return html.replaceAll("<[^>]*>", "").replace("&nbsp;", " ").replace("&lt;", "<")
                .replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&");
    }

    /**
     * 正文中全部图片的地址
     */
    public static ArrayList<String> getImgSrc(String html) {
        ArrayList<String> list = new ArrayList<>();
        if (html == null) {
            return list;
        }
        Matcher matcher = IMG_SRC.matcher(html);
        while (matcher.find()) {
            list.add(matcher.group(1));
        }
        return list;
    }

    /**
     * 把正文套进页面模板
     *
     * @param textSize 正文字号（px）
     * @param noImage  true 时去掉正文中的图片
     */
    public static String getReplaceContent(Context context, String content, int textSize, boolean noImage) {
        String body = content == null ? "" : content;
        if (noImage) {
            // Removes every image tag but keeps the text around it.
            body = IMG_TAG.matcher(body).replaceAll("");
        }
        // textSize goes straight into the CSS, so 18 gives font-size:18px. Images are scaled down
        // to the page width.
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<link rel=\"stylesheet\" type=\"text/css\" href=\"{style}\"/>"
                + "<style>body{font-size:" + textSize + "px;word-wrap:break-word;}img{max-width:100%;height:auto;}</style>"
                + "</head><body>" + body + "</body></html>";
    }

    /**
     * 图片宽度不超过屏幕
     */
    public static String getReplaceImgContent(String html) {
        if (html == null) {
            return "";
        }
        // Inserts the style attribute right after every "<img", in any letter case.
        return html.replaceAll("(?i)<img", "<img style=\"max-width:100%;height:auto;\"");
    }

    /**
     * 富文本文章页面：封面、标题、正文
     */
    public static String getReplaceRichEditorContent(Context context, String cover, String title, String content) {
        StringBuilder body = new StringBuilder();
        // The page holds the cover image, then the title as h2, then the content. An empty cover
        // or title is left out.
        if (!TextUtils.isEmpty(cover)) {
            body.append("<img src=\"").append(cover).append("\" style=\"width:100%;\"/>");
        }
        if (!TextUtils.isEmpty(title)) {
            body.append("<h2>").append(title).append("</h2>");
        }
        body.append(content == null ? "" : content);
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>body{padding:0 16px;word-wrap:break-word;}</style>"
                + "</head><body>" + body + "</body></html>";
    }
}
