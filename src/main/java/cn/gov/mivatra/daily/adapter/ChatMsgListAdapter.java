/*
 * Shows chat messages in a RecyclerView, putting the user's own messages in a right-hand row and
 * everyone else's in a left-hand row. getItemViewType reads isMyself, and onCreateViewHolder
 * inflates the matching layout. onBindViewHolder fills text only for messages of type 0 and blanks
 * it for other types; it then sets the avatar from the face URL or a fixed resource URI. The list
 * is held by reference, so setListMessage and clearFinishItem change what is shown; neither
 * notifies the adapter, so the caller must refresh the RecyclerView afterwards.
 */
package cn.gov.mivatra.daily.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.gov.mivatra.R;
import cn.gov.mivatra.daily.bean.ChatEntity;
import cn.gov.mivatra.utils.CheckUtils;
import cn.gov.mivatra.utils.StringUtils;
import cn.gov.mivatra.utils.TimeUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class ChatMsgListAdapter extends RecyclerView.Adapter{

    private Context context;

    /**
     * Shared with the caller, not copied; getItemCount treats null or empty as zero rows.
     */
    private List<ChatEntity> listMessage = null;
    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private final int LEFT = 0;
    private final int RIGHT = 1;
    /**
     * Enforced only when clearFinishItem is called, not on insert.
     */
    private static final int MAXITEMCOUNT = 50;//列表最多保留的消息条数

    public ChatMsgListAdapter(Context context, List<ChatEntity> list) {
        this.context  = context;
        this.listMessage = list;
    }

    public void setListMessage(List<ChatEntity> listMessage){
        this.listMessage = listMessage;
    }



    @Override
    public int getItemViewType(int position) {
        // Own messages use the RIGHT layout; all others use LEFT.
        if (listMessage.get(position).isMyself()) {
            return RIGHT;
        }
        return LEFT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        switch (viewType) {

            case LEFT://他人消息
                return new MessageViewHolderLeft(LayoutInflater.from(context).inflate(R.layout.item_chatmsg,parent,false));
            case RIGHT://自己发送的消息
                return new MessageViewHolderRight(LayoutInflater.from(context).inflate(R.layout.item_chatmsg2,parent,false));
        }

        // Reached only for a view type other than LEFT or RIGHT, which getItemViewType never
        // returns; it falls back to the left row.
        return new MessageViewHolderLeft(LayoutInflater.from(context).inflate(R.layout.item_chatmsg,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ChatEntity chatMessageEntity = listMessage.get(position);

        if (holder instanceof MessageViewHolderLeft) {
            MessageViewHolderLeft messageViewHolderLeft = (MessageViewHolderLeft) holder;

            // Only type 0 carries displayable text. Other types clear every field so a recycled
            // holder keeps no earlier message's text.
            if(chatMessageEntity.getType()==0){
                String sender = chatMessageEntity.getSenderName();
                // calcNameColor maps the sender name to a colour resource id, which getColor
                // resolves.
                messageViewHolderLeft.tv_sender.setTextColor(context.getResources().getColor(StringUtils.calcNameColor(sender)));
                messageViewHolderLeft.tv_sender.setText(sender);
                String timeStr = TimeUtils.getTimeDisplay(chatMessageEntity.getTime());
                messageViewHolderLeft.tv_content_time.setText(timeStr);
                String context = chatMessageEntity.getContext();
                messageViewHolderLeft.tv_context.setText(context);
            }else{
                messageViewHolderLeft.tv_sender.setText("");
                messageViewHolderLeft.tv_content_time.setText("");
                messageViewHolderLeft.tv_context.setText("");
            }
            // The avatar is set in both branches, so a recycled row never keeps a previous image.
            // An empty URL falls back to a fixed resource URI.
            String picAddressStr = chatMessageEntity.getFaceUrl();
            if(!CheckUtils.isEmptyStr(picAddressStr)){
                messageViewHolderLeft.simpleDraweeView.setImageURI(Uri.parse(picAddressStr));
            }else{
                messageViewHolderLeft.simpleDraweeView.setImageURI("android.resource://cn.defense/2131231208");
            }

        }else if(holder instanceof MessageViewHolderRight){
            // The right-hand holder has no sender view, so only time and text are bound.
            MessageViewHolderRight messageViewHolderRight = (MessageViewHolderRight) holder;

            if(chatMessageEntity.getType()==0){
                String timeStr = TimeUtils.getTimeDisplay(chatMessageEntity.getTime());
                messageViewHolderRight.tv_content_time.setText(timeStr);
                String context = chatMessageEntity.getContext();
                messageViewHolderRight.tv_context.setText(context);
            }else{
                messageViewHolderRight.tv_content_time.setText("");
                messageViewHolderRight.tv_context.setText("");
            }
            String picAddressStr = chatMessageEntity.getFaceUrl();
            if(!CheckUtils.isEmptyStr(picAddressStr)){
                messageViewHolderRight.simpleDraweeView.setImageURI(Uri.parse(picAddressStr));
            }else{
                messageViewHolderRight.simpleDraweeView.setImageURI("android.resource://cn.defense/2131231208");
            }
        }
    }

    @Override
    public int getItemCount() {
        return CheckUtils.isEmptyList(listMessage)? 0:listMessage.size();
    }


    /**
     * Removes entries from the front, oldest first, until at most MAXITEMCOUNT remain. For
     * example, with 53 messages, remove(0) runs three times and 50 are left. The list must be
     * non-null, and the caller must notify the adapter afterwards.
     */
    public void clearFinishItem(){
        while(listMessage.size() > MAXITEMCOUNT){
            listMessage.remove(0);
        }
    }

    /**
     * Fields are filled by the generated _ViewBinding class through ButterKnife.bind, so they
     * cannot be private.
     */
    static class MessageViewHolderLeft extends  RecyclerView.ViewHolder{
        @BindView(R.id.sdv_face)
        SimpleDraweeView simpleDraweeView;
        @BindView(R.id.tv_sender)
        TextView tv_sender;
        @BindView(R.id.tv_content_time)
        TextView tv_content_time;
        @BindView(R.id.tv_context)
        TextView tv_context;

        public MessageViewHolderLeft(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The right-hand counterpart of the left holder, minus the sender field, bound to the ids with
     * a 2 suffix.
     */
    static class MessageViewHolderRight extends  RecyclerView.ViewHolder{
        @BindView(R.id.sdv_face2)
        SimpleDraweeView simpleDraweeView;
        @BindView(R.id.tv_content_time2)
        TextView tv_content_time;
        @BindView(R.id.tv_context2)
        TextView tv_context;

        public MessageViewHolderRight(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
