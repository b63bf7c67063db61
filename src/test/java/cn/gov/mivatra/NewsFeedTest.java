package cn.gov.mivatra;

import cn.gov.mivatra.utils.FileCache;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.io.IOException;
import java.io.File;
import com.google.gson.JsonParser;
import com.google.gson.JsonObject;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.junit.Test;

import java.util.List;

import cn.gov.mivatra.daily.business.training.news.ArticleDetailActivity;
import cn.gov.mivatra.daily.business.training.news.AuthoritativeReleaseNewFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class NewsFeedTest extends AppTestBase {

    private static boolean olderNewsAdded;

    /** The JSON the app cached under FileCache's dir/name. */
    private static JsonObject cachedJson(String dir, String name) throws IOException {
        File f = new File(FileCache.getFileUrl(dir, name));
        assertTrue("no cache file " + f, f.isFile());
        return JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Training tab -> headline banner, news rows, a second page by lastId, topics. */
    @Test
    public void trainingTabShowsBannerNewsPagesAndTopics() throws IOException {
        if (!olderNewsAdded) { // a second page needs more than 20 news items in the channel
            for (int k = 0; k < 10; k++) {
                server.addArticle("23026", "往期新闻" + k);
            }
            olderNewsAdded = true;
        }
        View feed = waitForFragment(openMain(), AuthoritativeReleaseNewFragment.class).getView();
        RecyclerView list = feed.findViewById(R.id.recyclerView);
        waitUntil("the first page", () -> list.getAdapter().getItemCount() == 20 - 6);
        layOut(list);
        List<String> seen = visibleTexts(list);
        show("news feed", list);
        // the banner shows the newest headline, rows start after the seven banner items
        assertTrue(seen.contains("全民国防教育日活动在各地举行"));
        assertTrue(seen.contains("人民防空警报试鸣通知"));

        // pulling up loads the page after the last id and appends it
        RefreshLayout refresh = feed.findViewById(R.id.refreshLayout);
        refresh.autoLoadMore();
        waitUntil("the second page", () -> list.getAdapter().getItemCount() > 20 - 6);
        int lastId = cachedJson("train_news23026", "train_news23026_0")
                .getAsJsonObject("data").get("lastId").getAsInt();
        waitUntil("the second page cached", () -> new File(FileCache.getFileUrl("train_news23026", "train_news23026" + lastId)).isFile());
        assertTrue(cachedJson("train_news23026", "train_news23026" + lastId)
                .getAsJsonObject("data").getAsJsonArray("records").size() > 0);

        // the topics sub-tab: first topic in the header, the others as rows; a row opens its article
        layOut(list);
        findText(list, "焦点话题").performClick();
        layOut(list);
        show("topics", list);
        List<String> topics = visibleTexts(list);
        assertTrue(topics.contains("专题：强国强军"));
        assertTrue(topics.contains("专题：英雄事迹"));
        clickRow(list, "专题：英雄事迹");
        Intent open = waitForStart(ArticleDetailActivity.class);
        assertEquals("专题：英雄事迹", open.getStringExtra("title"));
        assertEquals("焦点话题", open.getStringExtra("tab_title"));
    }
}
