package cn.gov.mivatra;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.tencent.TIMGroupAddOpt;
import com.tencent.TIMGroupManager;
import com.tencent.TIMGroupReceiveMessageOpt;
import com.tencent.TIMManager;
import com.tencent.qcloud.timchat.ui.EditActivity;
import com.tencent.qcloud.timchat.ui.GroupMemberActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

import com.tencent.qcloud.timchat.ui.ApplyGroupActivity;
import com.tencent.qcloud.timchat.ui.GroupProfileNewActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.gov.mivatra.online.ui.activity.MainActivity;
import cn.gov.mivatra.online.ui.fragment.find.GroupFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Find, create and join groups, and manage a group. */
public class GroupsTest extends AppTestBase {

    /**
     * Counts the names handed out by groupName; it is shared by all tests in this class and only
     * grows.
     */
    private static int groups;

    /** A group name no other test uses. */
    private static String groupName(String word) {
        // Joins the word, the nanosecond clock modulo 100000 (0 to 99999) and the counter with
        // "_"; for example, "夜跑" at clock remainder 12345 on the first call gives "夜跑12345_1".
        return word + System.nanoTime() % 100000 + "_" + (++groups);
    }

    /**
     * Opens the Find tab, then the group sub-tab, and returns the GroupFragment once it has been
     * attached.
     */
    private static GroupFragment groupTab(MainActivity main) {
        tapTab(main, "发现");
        tap(main, "小组");
        return waitForFragment(main, GroupFragment.class);
    }

    /**
     * Find tab, 小组: recommended groups (a row opens its group), a search by word (an empty word is refused), a new
     * group in my groups, and joining a found group through its page.
     */
    @Test
    public void findSearchCreateAndJoinGroups() {
        String me = signInNewUser("组员");
        String owner = newUser("群主甲");
        String other = groupName("夜跑");
        // The group is made for another user, so the signed-in user starts outside it and must
        // join through its page.
        String otherId = askServer("/v3/make_group", "groupOwnerIdentifier", owner, "groupName", other).getAsJsonObject().get("groupId").getAsString();
        // The introduction gives the recommended row a text of its own, which is tapped below to
        // open the group.
        askServer("/v3/edit_group", "groupId", otherId, "groupOwnerIdentifier", owner, "groupIntroduction", "夜里一起跑");

        // The controller is kept so that the activity can be paused and resumed later, before my
        // groups are checked.
        ActivityController<MainActivity> mainController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainController.get();
        GroupFragment tab = groupTab(main);
        waitUntil("the recommended groups", () -> shows(tab.getView(), other));
        show("GroupFragment", tab.getView());
        tap(findText(tab.getView().findViewById(R.id.rv_recommend_group_list), "夜里一起跑")); // anywhere on the row
        // Tapping the recommended row must start the group page with the group id in the
        // "identify" extra.
        assertEquals(otherId, waitForStart(GroupProfileNewActivity.class).getStringExtra("identify"));

        EditText search = tab.getView().findViewById(R.id.et_search);
        search.setText("");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The refusal is awaited by polling the latest toast, since the search runs from the
        // editor action.
        waitUntil("the empty-word toast", () -> "请输入要查找的小组名称".equals(ShadowToast.getTextOfLatestToast()));
        // The word searched is the name cut before its "_", so "夜跑12345_1" is searched as
        // "夜跑12345", which still matches the group's full name.
        search.setText(other.substring(0, other.indexOf('_')));
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View results = tab.getView().findViewById(R.id.ll_search_layout);
        waitUntil("the search result", () -> shows(results, other));

        tap(findText(results, other));
        GroupProfileNewActivity page = openStarted(GroupProfileNewActivity.class);
        waitForText(page, "夜里一起跑");
        // For a group the user is not in, the control button opens the apply screen rather than
        // quitting.
        tap(page.findViewById(R.id.controlOutGroup));
        ApplyGroupActivity apply = openStarted(ApplyGroupActivity.class);
        clickText(apply, "发送申请");
        // The join is expected to finish at once, shown by the "已加入该群" toast with no owner
        // approval step.
        waitUntil("the join", () -> "已加入该群".equals(ShadowToast.getTextOfLatestToast()));
        // The server's joined-group list for the user must now include the found group.
        assertTrue(askServer("/v3/get_joined_grouplist", "account_id", me).toString().contains(other));

        String mine = groupName("训练营");
        tap(tab.getView().findViewById(R.id.tv_add_group));
        Dialog dialog = ShadowDialog.getLatestDialog();
        viewsOfType(dialog.getWindow().getDecorView(), EditText.class).get(0).setText(mine);
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the new group", () -> "创建成功".equals(ShadowToast.getTextOfLatestToast()));
        // The search view is closed so that my groups list can be seen again.
        tap(tab.getView().findViewById(R.id.searchCancel));
        // The activity is paused and resumed before my groups are read; the wait below needs both
        // the created and the joined group listed.
        mainController.pause().resume();
        View myGroups = tab.getView().findViewById(R.id.el_my_group);
        waitUntil("my groups", () -> shows(myGroups, mine) && shows(myGroups, other));
        show("GroupFragment", tab.getView());
    }

    /** Opens one of my groups from the Find tab, once IM has signed me in. */
    private static GroupProfileNewActivity openMyGroup(String me, String name) {
        MainActivity main = openMain();
        waitUntil("the IM sign-in", () -> me.equals(TIMManager.getInstance().getLoginUser()));
        GroupFragment tab = groupTab(main);
        View myGroups = tab.getView().findViewById(R.id.el_my_group);
        waitUntil("my groups", () -> shows(myGroups, name));
        tap(findText(myGroups, name));
        GroupProfileNewActivity page = openStarted(GroupProfileNewActivity.class);
        // The page is ready when its views show the group name.
        waitUntil("the group's page", () -> shows(root(page), name));
        return page;
    }

    /** Saves a new text on the edit screen the page opened, and hands the answer back to the page. */
    private static void edit(GroupProfileNewActivity page, String text) {
        // The page started the edit screen for a result; Robolectric does not run it, so it is
        // built here from the same intent.
        ShadowActivity.IntentForResult asked = shadowOf(page).getNextStartedActivityForResult();
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, asked.intent).setup().get();
        viewsOfType(root(edit), EditText.class).get(0).setText(text);
        clickText(edit, "保存");
        // Saving finishes the edit screen; its result code and intent are then passed back to the
        // page as the answer to the original request.
        waitUntil("the saved edit", edit::isFinishing);
        shadowOf(page).receiveResult(asked.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
    }

    /** Taps the group's face, picks a picture from the album and lets the crop write it; returns the crop request. */
    private static ShadowActivity.IntentForResult pickAndCropFace(GroupProfileNewActivity page) throws IOException {
        // Tapping the face is expected to show a list dialog; choosing the album entry asks for an
        // ACTION_PICK result.
        tap(page.findViewById(R.id.civ_face));
        pick("从相册选择");
        ShadowActivity.IntentForResult album = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());
        // A real 60 by 60 JPEG is written to the cache, so the page can open the file behind the
        // Uri it is handed.
        File picked = new File(page.getCacheDir(), "picked.jpg");
        Bitmap bitmap = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(page).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // After the album answer, the page's next request must be the crop action.
        ShadowActivity.IntentForResult crop = shadowOf(page).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // No crop app runs under Robolectric, so the picture is written to the crop's "output"
        // Uri, creating its folders first; the caller then answers the crop as done or cancelled.
        File cropped = new File(((Uri) crop.intent.getParcelableExtra("output")).getPath());
        cropped.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cropped)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return crop;
    }

    /** Picks a choice in the list dialog shown last. */
    private static void pick(String choice) {
        // The lambda can only capture effectively final locals, so one-element arrays carry out
        // the list and position it finds.
        int[] at = new int[1];
        ListView[] list = new ListView[1];
        waitUntil("the choice " + choice, () -> {
            Dialog picker = ShadowDialog.getLatestDialog();
            // While no dialog is showing, the wait keeps polling instead of failing.
            if (picker == null || !picker.isShowing()) {
                return false;
            }
            for (ListView l : viewsOfType(picker.getWindow().getDecorView(), ListView.class)) {
                for (int i = 0; i < l.getAdapter().getCount(); i++) {
                    // Items are compared by String.valueOf, so adapters holding non-String items
                    // match by their toString text.
                    if (choice.equals(String.valueOf(l.getAdapter().getItem(i)))) {
                        list[0] = l;
                        at[0] = i;
                        return true;
                    }
                }
            }
            return false;
        });
        // The item is clicked with its position also used as the id, which takes the child view at
        // that index of the list.
        list[0].performItemClick(list[0].getChildAt(at[0]), at[0], at[0]);
    }

    /**
     * The owner's group page: rename, introduction, avatar (album, crop, upload), join option,
     * notify option, members, and dismissing the group; the server and the IM stand-in keep each
     * change.
     */
    @Test
    public void ownerManagesAndDismissesGroup() throws Exception {
        String me = signInNewUser("群主乙");
        String member = newUser("组员丁");
        String name = groupName("射击队");
        String id = askServer("/v3/make_group", "groupOwnerIdentifier", me, "groupName", name).getAsJsonObject().get("groupId").getAsString();
        // The owner made the group and one member was added, so the page must show a member count
        // of "2".
        askServer("/v4/group_open_http_svc/add_group_member", "groupId", id, "identifier", member);

        GroupProfileNewActivity page = openMyGroup(me, name);
        show("GroupProfileNewActivity", root(page));
        TextView members = page.findViewById(R.id.member);
        assertEquals("2", members.getText().toString());
        // The owner's button offers to dismiss the group, while a member's offers to quit (checked
        // in memberQuitsGroup).
        assertEquals("解散该群", ((TextView) page.findViewById(R.id.btnDel)).getText().toString());

        String newName = groupName("狙击队");
        tap(page.findViewById(R.id.nameText));
        edit(page, newName);
        assertEquals(newName, ((TextView) page.findViewById(R.id.nameText)).getText().toString());
        tap(page.findViewById(R.id.groupIntro));
        edit(page, "每天打靶");
        assertEquals("每天打靶", ((TextView) page.findViewById(R.id.groupIntro)).getText().toString());
        // One read from the server must show both the new name and the new introduction.
        String stored = askServer("/v3/get_joined_grouplist", "account_id", me).toString();
        assertTrue(stored.contains(newName) && stored.contains("每天打靶"));

        ShadowActivity.IntentForResult crop = pickAndCropFace(page);
        // The crop writes to its output file, so a RESULT_OK answer with no data is enough to
        // start the upload.
        shadowOf(page).receiveResult(crop.intent, Activity.RESULT_OK, null);
        waitUntil("the new avatar", () -> "头像修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(askServer("/v3/get_joined_grouplist", "account_id", me).toString().contains("/files/"));

        tap(page.findViewById(R.id.addOpt));
        pick("需要验证");
        waitUntil("the join option", () -> TIMGroupManager.getInstance().getGroupInfo(id).getGroupAddOpt() == TIMGroupAddOpt.TIM_GROUP_ADD_AUTH);
        assertTrue(shows(page.findViewById(R.id.addOpt), "需要验证"));
        tap(page.findViewById(R.id.messageNotify));
        pick("屏蔽群消息");
        waitUntil("the notify option", () -> TIMGroupManager.getInstance().getSelfReceiveMessageOpt(id) == TIMGroupReceiveMessageOpt.NotReceive);
        assertTrue(shows(page.findViewById(R.id.messageNotify), "屏蔽群消息"));

        tap(members);
        // Tapping the member count must open the member list for this group's id.
        assertEquals(id, waitForStart(GroupMemberActivity.class).getStringExtra("id"));

        tap(page.findViewById(R.id.btnDel));
        confirmAlert();
        waitUntil("the dismissal", () -> "解散群成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(page.isFinishing());
        // After dismissal, the group no longer appears in the member's joined list on the server.
        assertFalse(askServer("/v3/get_joined_grouplist", "account_id", member).toString().contains(id));
    }

    /** Backing out of the crop step leaves the group's picture as it was. */
    @Test
    public void cancelledCropKeepsGroupPicture() throws Exception {
        String me = signInNewUser("群主庚");
        String name = groupName("通信队");
        askServer("/v3/make_group", "groupOwnerIdentifier", me, "groupName", name);
        GroupProfileNewActivity page = openMyGroup(me, name);

        ShadowActivity.IntentForResult crop = pickAndCropFace(page); // the crop file now holds a picture, as after an earlier crop
        shadowOf(page).receiveResult(crop.intent, Activity.RESULT_CANCELED, null);
        // A task queued on AsyncTask's serial executor runs after the tasks queued before it, so
        // once the flag is set, any upload the page queued has run.
        AtomicBoolean drained = new AtomicBoolean();
        AsyncTask.SERIAL_EXECUTOR.execute(() -> drained.set(true)); // after any upload the page started
        waitUntil("the page's uploads", drained::get);
        // Outstanding server requests are finished before the server is asked, so a late upload
        // could not be missed.
        finishRequests();
        // No stored group picture path, meaning nothing containing "/files/", shows the cancelled
        // crop uploaded nothing.
        assertFalse(askServer("/v3/get_joined_grouplist", "account_id", me).toString().contains("/files/"));
    }

    /** A member's group page offers to quit; quitting leaves the group on the server. */
    @Test
    public void memberQuitsGroup() {
        String me = signInNewUser("组员戊");
        String owner = newUser("群主己");
        String name = groupName("拉练队");
        String id = askServer("/v3/make_group", "groupOwnerIdentifier", owner, "groupName", name)
                .getAsJsonObject().get("groupId").getAsString();
        askServer("/v4/group_open_http_svc/add_group_member", "groupId", id, "identifier", me);

        GroupProfileNewActivity page = openMyGroup(me, name);
        TextView quit = page.findViewById(R.id.btnDel);
        // The signed-in user joined as a member, so the button text is "退出该群" rather than the
        // owner's dismiss text.
        assertEquals("退出该群", quit.getText().toString());
        tap(quit);
        confirmAlert();
        waitUntil("the quit", () -> "退群成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(page.isFinishing());
        // After quitting, the group id is gone from this user's joined list on the server.
        assertFalse(askServer("/v3/get_joined_grouplist", "account_id", me).toString().contains(id));
    }
}
