/*
 * Feeds a RecyclerView with message rows in one of two layouts: a short SMS history row, or a
 * richer inbox/outbox row with avatar, subject, date, attachment and reply markers. The
 * adapter-wide messageType decides which layout every row uses, not the individual item, and
 * setMessageType switches it and redraws the list. onCreateViewHolder picks the holder by that
 * view type, and onBindViewHolder dispatches on the holder's class to bindSmsHistory or
 * bindInboxOutbox. Both binders read the item at the holder's adapter position, and row taps pass
 * that position to the click listener chosen in the constructor.
 */
package com.belbevo.demotransport.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belbevo.demotransport.R;
import com.belbevo.demotransport.activities.CommunicationInboxActivity;
import com.belbevo.demotransport.domains.tables.MessageResponseModel;
import com.belbevo.demotransport.fragments.SchoolInboxFragment;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.CustomTypefaceSpan;
import com.belbevo.demotransport.utils.Listeners;

import java.util.List;

public class CommonMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //Context
    private Context context;

    /**
     * The list is kept by reference and its size drives getItemCount, so it must not be null.
     */
    private List<MessageResponseModel.Message> messages;

    /**
     * Receives row taps; it is set from the context or from the fragment, depending on which
     * constructor is used.
     */
    private Listeners.ItemClickListener itemClickListener;

    /**
     * The default 0 gives the SMS history layout for all rows; any other value gives the
     * inbox/outbox layout.
     */
    private int messageType = 0;
    /**
     * Stays null with the two-argument constructor, so the SchoolInboxFragment branch in
     * bindInboxOutbox is never taken for such an adapter.
     */
    private Fragment fragment;

    /**
     * The context must implement Listeners.ItemClickListener or this cast throws
     * ClassCastException. It must also be an Activity, because the holders and binders cast it
     * when applying fonts.
     */
    public CommonMessageAdapter(Context context, List<MessageResponseModel.Message> messages) {
        this.messages = messages;
        this.context = context;
        itemClickListener = (Listeners.ItemClickListener) context;
    }

    /**
     * Here the fragment, not the context, must implement the listener; the context is still cast
     * to Activity when fonts are applied.
     */
    public CommonMessageAdapter(Context context, List<MessageResponseModel.Message> messages, Fragment fragment) {
        this.messages = messages;
        this.context = context;
        this.fragment = fragment;
        itemClickListener = (Listeners.ItemClickListener) fragment;

    }

    @Override
    @SuppressLint("CheckResult")
    @RequiresApi
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Dispatching on the holder's class instead of the position keeps binding in step with
        // whatever layout onCreateViewHolder produced.
        if (holder instanceof InboxOutboxViewHolder) {
            bindInboxOutbox(holder);
        } else {
            bindSmsHistory(holder);
        }


    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int whichViewHolder) {
        // getItemViewType returns only 0 or 1, so the else branch covers type 1.
        if (whichViewHolder == 0) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_sms_history, viewGroup, false);
            return new SMSHistoryViewHolder(view);
        } else {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_common_messages, viewGroup, false);
            return new InboxOutboxViewHolder(view);
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }


    /**
     * A non-static inner class, so its constructor can reach the adapter's context for typefaces.
     * The regular fonts set here are only starting values, since bindInboxOutbox may switch four
     * of them to bold for each row.
     */
    class InboxOutboxViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_text)
        TextView tv_text;
        @BindView(R.id.tv_subjects)
        TextView tv_subjects;
        @BindView(R.id.tv_reply)
        TextView tv_reply;
        @BindView(R.id.tv_date)
        TextView tv_date;
        @BindView(R.id.tv_attachment)
        TextView tv_attachment;
        @BindView(R.id.rl_main)
        RelativeLayout rl_main;
        @BindView(R.id.iv_userImage)
        ImageView iv_userImage;

        public InboxOutboxViewHolder(View adapterView) {
            super(adapterView);
            ButterKnife.bind(this, adapterView);
            tv_reply.setTypeface(AppUtil.getTypeface(context));
            tv_attachment.setTypeface(AppUtil.getTypeface(context));
            AppUtil.setRegularFont(tv_date, (Activity) context);
            AppUtil.setRegularFont(tv_text, (Activity) context);
            AppUtil.setRegularFont(tv_name, (Activity) context);
            AppUtil.setRegularFont(tv_subjects, (Activity) context);
        }
    }

    /**
     * Fonts are fixed once at creation; bindSmsHistory styles the recipient and message texts with
     * spans instead.
     */
    class SMSHistoryViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_to)
        TextView tv_to;
        @BindView(R.id.tv_date)
        TextView tv_date;
        @BindView(R.id.tv_message)
        TextView tv_message;
        @BindView(R.id.rl_main)
        RelativeLayout rl_main;

        public SMSHistoryViewHolder(View adapterView) {
            super(adapterView);
            ButterKnife.bind(this, adapterView);
            AppUtil.setRegularFont(tv_date, (Activity) context);
            AppUtil.setRegularFont(tv_to, (Activity) context);
            AppUtil.setRegularFont(tv_message, (Activity) context);
        }
    }

    private void bindInboxOutbox(final RecyclerView.ViewHolder viewHolder) {
        final InboxOutboxViewHolder holder = (InboxOutboxViewHolder) viewHolder;
        // Reads the item at the holder's current adapter position. A null item skips every field
        // update, but the click listener below is still attached.
        MessageResponseModel.Message message = messages.get(holder.getAdapterPosition());
        if (message != null) {
            String name = message.getFrom();
            String fromName = message.getFromName();
            String subject = message.getSubject();
            String imageUrl = message.getImageUrl();
            String attachment = message.getAttachment();
            String readStatus = String.valueOf(message.getStatus());
            String date = message.getDate();
            // There are three display modes. The inbox activity and the school inbox fragment show
            // the sender from getFrom, with a remote photo when an image URL exists. Any other
            // host shows getFromName with a coloured initial only.
            if (context instanceof CommunicationInboxActivity) {
                holder.tv_name.setText(name != null && !TextUtils.isEmpty(name) ? name : "N/A");
                // Each path sets the visibility of both tv_text and iv_userImage, because a
                // recycled holder may still show the other form from a previous row.
                if (imageUrl != null && !TextUtils.isEmpty(imageUrl)) {
                    holder.tv_text.setVisibility(View.GONE);
                    holder.iv_userImage.setVisibility(View.VISIBLE);
                    RequestOptions requestOptions = new RequestOptions();
                    requestOptions.placeholder((ResourcesCompat.getDrawable(context.getResources(), R.drawable.user, null)));
                    Glide.with(context)
                            .applyDefaultRequestOptions(requestOptions)
                            .load(imageUrl)

                            .into(holder.iv_userImage);
                } else {
                    bindAvatarText(holder, name);
                }
                // Status 1 is shown in bold and any other status in the regular font; both cases
                // are set explicitly so a recycled bold row returns to regular.
                if (!TextUtils.isEmpty(readStatus)) {
                    if (readStatus.equalsIgnoreCase("1")) {
                        AppUtil.setBoldFont(holder.tv_date, (Activity) context);
                        AppUtil.setBoldFont(holder.tv_text, (Activity) context);
                        AppUtil.setBoldFont(holder.tv_name, (Activity) context);
                        AppUtil.setBoldFont(holder.tv_subjects, (Activity) context);
                    } else {
                        AppUtil.setRegularFont(holder.tv_date, (Activity) context);
                        AppUtil.setRegularFont(holder.tv_text, (Activity) context);
                        AppUtil.setRegularFont(holder.tv_name, (Activity) context);
                        AppUtil.setRegularFont(holder.tv_subjects, (Activity) context);
                    }
                }
            } else if (fragment instanceof SchoolInboxFragment) {
                holder.tv_name.setText(name != null && !TextUtils.isEmpty(name) ? name : "N/A");
                if (imageUrl != null && !TextUtils.isEmpty(imageUrl)) {
                    holder.tv_text.setVisibility(View.GONE);
                    holder.iv_userImage.setVisibility(View.VISIBLE);
                    RequestOptions requestOptions = new RequestOptions();
                    // The fragment's resources and Glide.with(fragment) are used here instead of the
                    // activity context.
                    requestOptions.placeholder((ResourcesCompat.getDrawable(fragment.getResources(), R.drawable.user, null)));
                    Glide.with(fragment)
                            .applyDefaultRequestOptions(requestOptions)
                            .load(imageUrl)

                            .into(holder.iv_userImage);
                } else {
                    bindAvatarText(holder, name);
                }
                if (!TextUtils.isEmpty(readStatus)) {
                    if (readStatus.equalsIgnoreCase("1")) {
                        AppUtil.setBoldFont(holder.tv_date, (Activity) context);
                        AppUtil.setBoldFont(holder.tv_text, (Activity) context);
                        AppUtil.setBoldFont(holder.tv_name, (Activity) context);
                        AppUtil.setBoldFont(holder.tv_subjects, (Activity) context);
                    } else {
                        AppUtil.setRegularFont(holder.tv_date, (Activity) context);
                        AppUtil.setRegularFont(holder.tv_text, (Activity) context);
                        AppUtil.setRegularFont(holder.tv_name, (Activity) context);
                        AppUtil.setRegularFont(holder.tv_subjects, (Activity) context);
                    }
                }
            } else {
                holder.tv_name.setText(fromName != null && !TextUtils.isEmpty(fromName) ? fromName : "N/A");
                bindAvatarText(holder, fromName);
            }
            holder.tv_subjects.setText(subject != null && !TextUtils.isEmpty(subject) ? subject : "");
            holder.tv_date.setText(date != null && !TextUtils.isEmpty(date) ? date : "");
            holder.tv_attachment.setVisibility(attachment != null && !TextUtils.isEmpty(attachment) ? View.VISIBLE : View.INVISIBLE);
            // The reply marker is visible only for status 3. Using INVISIBLE instead of GONE keeps
            // its space in the row, as with the attachment marker.
            holder.tv_reply.setVisibility(!TextUtils.isEmpty(readStatus) && readStatus.equalsIgnoreCase("3") ? View.VISIBLE : View.INVISIBLE);
        }
        // The listener reads the position at tap time, so it stays correct after items move; null
        // is passed as the second argument.
        holder.rl_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int adapterPosition = holder.getAdapterPosition();
                itemClickListener.onItemClick(adapterPosition, null);
            }

        });

    }

    /**
     * Shows the first character of text on a coloured background in place of the photo, e.g.
     * "Admin" gives "A"; null or empty text gives an empty label.
     */
    private void bindAvatarText(InboxOutboxViewHolder holder, String text) {
        holder.tv_text.setVisibility(View.VISIBLE);
        holder.iv_userImage.setVisibility(View.GONE);
        holder.tv_text.setText(text != null && !TextUtils.isEmpty(text) ? text.substring(0, 1) : "");
        // mutate() gives this row its own copy of the background, so the colour change does not
        // spread to other rows sharing the drawable. The cast requires tv_text's background to be
        // a GradientDrawable.
        GradientDrawable drawable = (GradientDrawable) holder.tv_text.getBackground().mutate();
        // AppUtil.getAvatarColor picks the colour from the row position, so a row's colour follows
        // its place in the list, not its sender.
        drawable.setColor(ResourcesCompat.getColor(context.getResources(), AppUtil.getAvatarColor(holder.getAdapterPosition()), null));
        holder.tv_text.setBackground(drawable);
        holder.tv_text.setText(text != null && text.length() > 0 ? text.substring(0, 1) : "");
    }

    private void bindSmsHistory(RecyclerView.ViewHolder viewHolder) {
        final SMSHistoryViewHolder holder = (SMSHistoryViewHolder) viewHolder;
        // Typefaces are fetched on every bind, and the context must be an Activity for these
        // casts.
        MessageResponseModel.Message smsHistory = messages.get(holder.getAdapterPosition());
        Typeface boldTypeface = AppUtil.getBoldTypeface((Activity) context);
        Typeface regularTypeface = AppUtil.getRegularTypeface((Activity) context);
        if (smsHistory != null) {
            String to = smsHistory.getTo();
            String message = smsHistory.getMessage();
            String date = smsHistory.getSentDate();
            // A missing recipient leaves "To: " with nothing after it, while a missing message
            // body becomes "N/A".
            to = "To: " + (to != null && !TextUtils.isEmpty(to) ? to : "");
            message = "Message: " + (message != null && !TextUtils.isEmpty(message) ? message : "N/A");
            if (date != null && !TextUtils.isEmpty(date)) {
                // Converts from day-month-year joined by dashes to day, short month name and
                // two-digit year; an empty date leaves tv_date untouched.
                date = AppUtil.changeDateFormat(date, "dd-MM-yyyy", "dd MMM yy");
                holder.tv_date.setText(date);
            }
            SpannableString boldSp = new SpannableString(to);
            // Offset 3 is the length of "To:", so the label is bold and everything from the space
            // onward is regular. For "To: Office" the spans cover 0 to 3 and 3 to 10.
            boldSp.setSpan(new CustomTypefaceSpan("", boldTypeface), 0, 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            boldSp.setSpan(new CustomTypefaceSpan("", regularTypeface), 3, to.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.tv_to.setText(boldSp);

            boldSp = new SpannableString(message);
            // Offset 8 is the length of "Message:", so for "Message: N/A" the bold span covers 0
            // to 8 and the regular span 8 to 12.
            boldSp.setSpan(new CustomTypefaceSpan("", boldTypeface), 0, 8, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            boldSp.setSpan(new CustomTypefaceSpan("", regularTypeface), 8, message.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.tv_message.setText(boldSp);
            // Unlike the inbox binder, this attaches the click listener only when the item is not
            // null.
            holder.rl_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int adapterPosition = holder.getAdapterPosition();
                    itemClickListener.onItemClick(adapterPosition, null);
                }

            });
        }
    }

    /**
     * notifyDataSetChanged makes the RecyclerView call getItemViewType again, so existing rows are
     * recreated with the other layout.
     */
    public void setMessageType(int messageType) {
        this.messageType = messageType;
        notifyDataSetChanged();
    }

    // View type 0 inflates the SMS history layout, any other the inbox/outbox layout
    @Override
    public int getItemViewType(int position) {
        if (messageType == 0) {
            return 0;
        } else {
            return 1;
        }
    }

}
