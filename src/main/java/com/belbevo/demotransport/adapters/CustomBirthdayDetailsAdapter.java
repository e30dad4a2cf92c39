/*
 * Shows a list of birthdays in a RecyclerView, one row per Birthday in the given list.
 * onCreateViewHolder inflates the birthday row layout and lets ButterKnife bind its views.
 * onBindViewHolder reads the birthday at the holder's adapter position and fills in the name, a
 * class-section line and the photo. The context field is replaced by each parent's context at
 * inflation and is later cast to Activity for font setup, so the parent must belong to an
 * Activity.
 */
package com.belbevo.demotransport.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belbevo.demotransport.R;
import com.belbevo.demotransport.domains.Birthday;
import com.belbevo.demotransport.utils.AppUtil;

import java.util.ArrayList;

public class CustomBirthdayDetailsAdapter extends RecyclerView.Adapter {
    /**
     * Stored as given, so its size is the item count and later changes to the list appear after a
     * notify call.
     */
    private ArrayList<Birthday> birthdays;
    private Context context;

    public CustomBirthdayDetailsAdapter(Context context, ArrayList<Birthday> birthdays) {
        this.birthdays = birthdays;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return birthdays.size();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @NonNull
    public ViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Overwrites the constructor's context with the parent's context; binding later uses it
        // for Glide and casts it to Activity.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.birthday_custom_adapter, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindBirthday((ViewHolder) holder, position);
    }

    public void bindBirthday(@NonNull final ViewHolder holder, int position) {
        // Reads by the holder's adapter position, not the position argument; a null entry leaves
        // the row's views as they were.
        Birthday birthday = birthdays.get(holder.getAdapterPosition());

        if (birthday != null) {
            String name = birthday.getName();
            String className = birthday.getClassName();
            String sectionName = birthday.getSection();
            String photoUrl = birthday.getPhotoUrl();
            // Built before the checks, so a missing section shows as "null": for example, class
            // "5" with no section gives "5-null".
            String cls_sec = className + "-" + sectionName;

            // A missing or empty name shows the n_a string resource instead.
            if (name != null && !name.isEmpty()) {
                holder.tv_nameValue.setText(name);
            } else {
                holder.tv_nameValue.setText(R.string.n_a);
            }

            // Only the class name is checked; with it missing, the class row is hidden. A recycled
            // row is shown again when its birthday has a class name.
            if (className != null && !className.isEmpty()) {
                holder.tv_classFieldBday.setText(cls_sec);
                holder.ll_classLayout.setVisibility(View.VISIBLE);
            } else {
                holder.tv_classFieldBday.setText(R.string.n_a);
                holder.ll_classLayout.setVisibility(View.GONE);
            }
            // Only a null URL takes the blank-user branch; any other string, including an empty
            // one, is passed to Glide.
            if (photoUrl != null) {
                RequestOptions placeHolder = new RequestOptions();
                // The blank user drawable is shown while the photo loads.
                placeHolder.placeholder(ResourcesCompat.getDrawable(context.getResources(), R.drawable.blank_user, null));
                Glide.with(context)
                        .applyDefaultRequestOptions(placeHolder)
                        .load(photoUrl)
                        .into(holder.iv_imgVw);
            } else {
                // Clearing first cancels any load still pending for a recycled row, so an earlier
                // item's photo cannot land over the blank image.
                Glide.with(context).clear(holder.iv_imgVw);
                holder.iv_imgVw.setImageResource(R.drawable.blank_user);
            }
            // Fonts are reapplied on every bind; the cast requires the inflation context to be an
            // Activity.
            AppUtil.setValueFont(holder.tv_nameValue, (Activity) context);
            AppUtil.setValueFont(holder.tv_classFieldBday, (Activity) context);
            AppUtil.setLabelFont(holder.tv_classt, (Activity) context);
            AppUtil.setLabelFont(holder.tv_name, (Activity) context);


        }
    }

    /**
     * Holds the row's views; ButterKnife fills the annotated fields when the constructor runs.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_nameValue)
        TextView tv_nameValue;
        @BindView(R.id.tv_classFieldBday)
        TextView tv_classFieldBday;
        @BindView(R.id.iv_imgVw)
        ImageView iv_imgVw;
        @BindView(R.id.ll_classLayout)
        LinearLayout ll_classLayout;
        @BindView(R.id.tv_classt)
        TextView tv_classt;
        @BindView(R.id.tv_name)
        TextView tv_name;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
