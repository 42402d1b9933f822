/*
 * Shows chat messages in a RecyclerView. Every row inflates one layout that holds both a left and
 * a right bubble, each with a name and a body. On bind, the message's type picks which bubble is
 * shown and which pair of fields fills it. A sender message fills the right bubble from senderName
 * and senderBody, and any other message fills the left bubble from name and body.
 */
package app.translate.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import model.ChatMessage;
import naveen.ocrimagetotext.englishhinditranslator.R;

public final class MessageAdapter extends RecyclerView.Adapter {
    public final List<ChatMessage> messages;

    public final class MessageViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout leftLayout;
        public final LinearLayout rightLayout;
        public final TextView leftName;
        public final TextView rightName;
        public final TextView leftBody;
        public final TextView rightBody;

        public MessageViewHolder(View itemView) {
            super(itemView);
            this.leftName = (TextView)itemView.findViewById(R.id.text_message_name);
            this.leftBody = (TextView)itemView.findViewById(R.id.text_message_body);
            this.rightName = (TextView)itemView.findViewById(R.id.text_message_name1);
            this.rightBody = (TextView)itemView.findViewById(R.id.text_message_body1);
            this.leftLayout = (LinearLayout)itemView.findViewById(R.id.leyout_left);
            this.rightLayout = (LinearLayout)itemView.findViewById(R.id.leyout_right);
        }
    }

    public MessageAdapter(List<ChatMessage> messages) {
        this.messages = messages;
    }

    @Override
    public int getItemCount() {
        return this.messages.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both bubbles come from this single layout, so the bind step only toggles visibility
        // instead of choosing a layout by viewType.
        return new MessageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_received, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int index) {
        MessageViewHolder holder = (MessageViewHolder)viewHolder;
        ChatMessage item = messages.get(index);
        // equals is called on type, so a null type throws. Any other string, including "Sender"
        // with a capital letter, falls to the left side.
        boolean isSender = item.type.equals("sender");
        View leftLayout = holder.leftLayout;
        View rightLayout = holder.rightLayout;
        // Sender messages go on the right, all others on the left.
        if (isSender) {
            rightLayout.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the hidden bubble's space, so each side stays in
            // its column. Both visibilities are set on every bind because a holder may still carry
            // the other side's state.
            leftLayout.setVisibility(View.INVISIBLE);
            String name1 = item.senderName;
            holder.rightName.setText(name1);
            String body1 = item.senderBody;
            holder.rightBody.setText(body1);
        } else {
            rightLayout.setVisibility(View.INVISIBLE);
            leftLayout.setVisibility(View.VISIBLE);
            String name0 = item.name;
            holder.leftName.setText(name0);
            String body0 = item.body;
            holder.leftBody.setText(body0);
        }
    }

    @Override
    public long getItemId(int index) {
        // -1 is RecyclerView.NO_ID, so rows have no stable ids.
        return -1L;
    }

    @Override
    public int getItemViewType(int index) {
        // Using the position as the view type gives each row its own type, so a holder is reused
        // only for the same position.
        return index;
    }
}
