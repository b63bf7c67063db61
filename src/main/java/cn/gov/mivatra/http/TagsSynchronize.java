/*
 * Brings the locally stored tags of one type into line with the server's tag list, then repeats
 * for the next type, up to type "7". getNewTags posts the params, and on success merges three
 * lists: the server list, the user's selected tags and the unselected tags. deleteIfNotHas drops
 * local tags the server no longer has and renumbers the rest. Server tags not yet stored are
 * appended to the unselected list, and all tags of the type are rewritten. Success, failure and
 * the offline case all end in tryNext, which calls getNewTags again with the type plus one.
 */
package cn.gov.mivatra.http;

import android.content.Context;

import cn.gov.mivatra.daily.bean.ColumnItem;
import cn.gov.mivatra.utils.DaoUtilsForTag;
import cn.gov.mivatra.utils.GsonUtil;
import cn.gov.mivatra.utils.NetCheckUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class TagsSynchronize {

    /**
     * params must hold a numeric "type", because tryNext parses it. The whole map is posted
     * unchanged.
     */
    public static void getNewTags(final Context context,
                                  HashMap<String, String> params) {
        final String type = params.get("type");
        OkHttpUtils.ResultCallback<String> serverDataCallback = new OkHttpUtils.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    // 服务器最新tag
                    ArrayList<ColumnItem> mChangedList = GsonUtil
                            .getListFromJson(response, ColumnItem.class);
                    // 用户已选tag
                    ArrayList<ColumnItem> mUsingList = DaoUtilsForTag
                            .getUserColumnItems(context, "2");
                    // 用户未选tag
                    ArrayList<ColumnItem> mUnusingList = DaoUtilsForTag
                            .getOtherColumnItems(context, type);

                    // Pruning runs before the merge loop, so order ids in both lists restart at 1
                    // for the tags that survive.
                    deleteIfNotHas(mChangedList, mUsingList, type);
                    deleteIfNotHas(mChangedList, mUnusingList, type);

                    // id only advances past tags matched in the unselected list, so new tags are
                    // numbered after them. For example, if two unselected tags still match and one
                    // server tag is new, the matches bump id to 3 and the new tag gets orderId 3.
                    int id = 1;
                    // flag is reset per item before the lists are searched
                    boolean flag = false;
                    for (ColumnItem ci : mChangedList) {
                        flag = false;
                        for (ColumnItem tag : mUsingList) {
                            // A tag counts as already present only when both its id and its name
                            // match. A renamed tag is treated as new, and the old copy was already
                            // pruned.
                            if (ci.getTag_id().equals(tag.getTag_id())
                                    && ci.getTag_name().equals(tag.getTag_name())) {
                                flag = true;
                                break;
                            }
                            flag = false;
                        }
                        if (!flag) {
                            for (ColumnItem tag : mUnusingList) {
                                if (ci.getTag_id().equals(tag.getTag_id())
                                        && ci.getTag_name().equals(tag.getTag_name())) {
                                    id++;
                                    flag = true;
                                    break;
                                }
                                flag = false;
                            }
                        }
                        // Tags found in neither list are added as unselected (selected 0) with the
                        // next order id.
                        if (!flag) {
                            ci.setOrderId(id++);
                            ci.setType(type);
                            ci.setSelected(0);
                            mUnusingList.add(ci);
                        }
                    }
                    // Deleting all stored tags of this type before saving keeps pruned tags from
                    // surviving in storage.
                    DaoUtilsForTag.deleteTags(context, type);
                    DaoUtilsForTag.saveTags(context, mUsingList, 1);
                    DaoUtilsForTag.saveTags(context, mUnusingList, 0);

                } catch (Exception e) {
                    // 捕捉格式化错误
                } finally {
                    // Running tryNext in finally means a malformed response or a storage error for
                    // one type does not stop the remaining types.
                    tryNext(context, type);
                }

            }

            @Override
            public void onFailure(Exception e) {
                tryNext(context, type);
            }
        };
        // When offline, no request is made, but the chain still advances to the next type.
        if (NetCheckUtil.isNetConnected()) {
            OkHttpUtils.post("http://appapi.example/v4/i/statuses/taglist.json", serverDataCallback, params);
        } else {
            tryNext(context, type);
        }
    }

    private static void tryNext(final Context context, String type) {
        // "7" ends the chain. For example, type "3" leads to a request for type "4", and a
        // non-numeric type makes Integer.valueOf throw.
        if (type.equals("7")) {
            return;
        }
        int i = Integer.valueOf(type);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", i + 1 + "");
        getNewTags(context, params);
    }

    /**
     * The scan relies on the list's tags of the given type coming first. If the first item has
     * another type, nothing changes, and the first later item of another type stops the scan. For
     * example, with [A, B, C] of this type and a server list holding A and C, B is removed, A gets
     * orderId 1 and C gets orderId 2.
     */
    private static void deleteIfNotHas(ArrayList<ColumnItem> mChangedList,
                                       ArrayList<ColumnItem> mList, String type) {
        boolean getType = false;

        int id = 1;
        Iterator<ColumnItem> iterator = mList.iterator();
        while (iterator.hasNext()) {
            ColumnItem ci = iterator.next();
            if (ci.getType().equals(type))
                getType = true;
            else if (!getType) {
                // not contain some tags
                return;
            } else
                break;
            boolean flag = false;
            for (ColumnItem changedTag : mChangedList) {
                if (changedTag.getTag_id().equals(ci.getTag_id())
                        && changedTag.getTag_name().equals(ci.getTag_name())) {
                    flag = true;
                    break;
                }
            }
            if (!flag) {
                // Removing through the iterator avoids a ConcurrentModificationException while the
                // list is being walked.
                iterator.remove();
            } else {
                ci.setOrderId(id++);
            }
        }
    }

}
