/*
 * Lists circulars, each row showing its date split into day, month and year, the subject, an HTML
 * description and a download action, and supports searching. circularList holds the rows shown and
 * allCirculars holds the full set that filter searches. setCirculars must fill allCirculars first,
 * and filter then rewrites circularList in place. The context comes from the parent in
 * onCreateViewHolder, before any holder is built, while download requests go to the object passed
 * to the constructor. A row's download asks for confirmation first; the read-more dialog's
 * download does not.
 */
package com.belbevo.demotransport.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.domains.tables.CircularModel;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.Listeners;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Sets the Circular data to the Adapter
 */
public class CircularAdapter extends RecyclerView.Adapter<CircularAdapter.ViewHolder> {
    /**
     * The rows shown; this is the same list object the caller passed in, and filter clears and
     * refills it.
     */
    private List<CircularModel.Circular> circularList;
    /**
     * The full set that filter searches; it stays empty until setCirculars is called.
     */
    private List<CircularModel.Circular> allCirculars;
    /**
     * Null until the first onCreateViewHolder, which sets it from the parent view.
     */
    private Context context;
    private CircularAdapter.DownloadClickListener downloadClickListener;

    /**
     * This interface is created for checking the download click
     */
    public interface DownloadClickListener {
        void onDownloadClick(Object circular);
    }

    /**
     * Instantiates a new Circular Adapter
     *
     * @param context context
     * @param items   the items
     */
    public CircularAdapter(Context context, List<CircularModel.Circular> items) {
        circularList = items;
        // The constructor's context is only cast to the listener and not stored; a context that
        // does not implement DownloadClickListener makes this throw ClassCastException.
        downloadClickListener = (DownloadClickListener) context;
        allCirculars = new ArrayList<>();
    }

    /**
     * Binds the data to the view holder
     *
     * @param holder holder
     * @param i      item position
     */
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int i) {

        final CircularModel.Circular data = circularList.get(holder.getAdapterPosition());

        holder.subject.setText(data.getName());

        // The date is parsed once and then formatted three ways: the day as "05", the month as
        // "Mar", and the four-digit year.
        Date date = AppUtil.parseDate(data.getDate());

        holder.date.setText(AppUtil.formatDate(date, "dd"));
        holder.month.setText(AppUtil.formatDate(date, "MMM"));
        holder.year.setText(AppUtil.formatDate(date, "yyyy"));

        holder.download.setTypeface(AppUtil.getRegularTypeface(context));

        String description = data.getDescription();
        if (description != null && !description.isEmpty()) {
            holder.description.setText(Html.fromHtml(data.getDescription()));

            //runs once the description has been laid out
            holder.description.post(new Runnable() {
                // The line count is only known after layout. A description of one or two lines
                // hides the read-more link; three or more lines show it.
                @Override
                public void run() {

                    //See the description lines
                    if (holder.description.getLineCount() < 3)
                        holder.llReadMore.setVisibility(View.GONE);
                    else holder.llReadMore.setVisibility(View.VISIBLE);
                }
            });

        } else {
            //Doesn't have description
            holder.llReadMore.setVisibility(View.GONE);
            // Null and empty descriptions both land here.
            holder.description.setText(R.string.n_a);
        }

        //Check for the download path
        if (data.getPath() != null && !data.getPath().isEmpty()) {
            // A non-empty path shows the download button and colours the row with absent; no path
            // hides the button and uses leave.
            holder.download.setVisibility(View.VISIBLE);
            holder.readMoreColor = ContextCompat.getColor(context, R.color.absent);
        } else {
            holder.download.setVisibility(View.GONE);
            holder.readMoreColor = ContextCompat.getColor(context, R.color.leave);
        }

        // The same colour tints the read-more text and the circle's stroke.
        holder.readMore.setTextColor(holder.readMoreColor);
        // mutate gives this row's drawable its own state, so changing the stroke does not recolour
        // other views sharing the same drawable resource. The drawable must be a LayerDrawable
        // with a GradientDrawable layer of id gradientDrawable, or the casts throw.
        LayerDrawable layerDrawable = (LayerDrawable) holder.circle.getDrawable().mutate();
        GradientDrawable gradientDrawable = (GradientDrawable) layerDrawable.findDrawableByLayerId(R.id.gradientDrawable);
        // The stroke is 10 pixels wide.
        gradientDrawable.setStroke(10, holder.readMoreColor);

        //To show the description in dialog
        holder.llReadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Looks the circular up at click time, since the holder may show a different
                // position than when it was bound.
                CircularModel.Circular circular = circularList.get(holder.getAdapterPosition());
                showReadMoreDialog(circular);
            }
        });

        //To download the circular
        holder.download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final CircularModel.Circular circular = circularList.get(holder.getAdapterPosition());

                // Only the positive button reaches the listener; the negative one does nothing.
                AppUtil.showConfirmationDialog(context, new Listeners.DialogListener() {

                    @Override
                    public void onPositiveClick(DialogInterface dialogInterface) {
                        downloadClickListener.onDownloadClick(circular);
                    }

                    @Override
                    public void onNegativeClick(DialogInterface dialogInterface) {

                    }

                }, context.getString(R.string.download_alert_message), true);
            }
        });
    }

    /**
     * Creates the view holder to attach the data with the view holder
     *
     * @param viewGroup the parent view group
     * @param viewType  the type of the view
     * @return the view holder
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Set before the ViewHolder is built, because its constructor casts context to Activity
        // for fonts.
        this.context = viewGroup.getContext();
        View View = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_circular, viewGroup, false);
        ButterKnife.bind(this, View);
        return new ViewHolder(View);
    }

    @Override
    public int getItemCount() {
        return circularList.size();
    }

    /**
     * readMoreColor is recomputed on every bind, so it always matches the current row's path.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private int readMoreColor;

        @BindView(R.id.tv_date)
        TextView date;
        @BindView(R.id.view)
        View view;
        @BindView(R.id.circle)
        ImageView circle;
        @BindView(R.id.month)
        TextView month;
        @BindView(R.id.year)
        TextView year;
        @BindView(R.id.subject)
        TextView subject;
        @BindView(R.id.description)
        TextView description;
        @BindView(R.id.download)
        TextView download;
        @BindView(R.id.readMore)
        TextView readMore;
        @BindView(R.id.rl_text)
        RelativeLayout rl_text;
        @BindView(R.id.llReadMore)
        LinearLayout llReadMore;

        ViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);

            // context here is the one set by onCreateViewHolder and must be an Activity.
            AppUtil.setHeadingFont(date, (Activity) context);
            AppUtil.setRegularFont(month, (Activity) context);
            AppUtil.setRegularFont(year, (Activity) context);
            AppUtil.setRegularFont(readMore, (Activity) context);
            AppUtil.setHeadingFont(subject, (Activity) context);
        }
    }

    /**
     * For Filtering the subject or notice according to the given string
     *
     * @param text string to be searched
     */
    public void filter(String text) {

        // Lowercased with the default locale, the same way names and descriptions are lowercased
        // below.
        text = text.toLowerCase(Locale.getDefault());
        circularList.clear();

        // An empty query copies all of allCirculars back; before setCirculars has run, that leaves
        // the list empty.
        if (text.length() == 0)         //if search is empty
            circularList.addAll(allCirculars);
        else {

            for (CircularModel.Circular circular : allCirculars) {

                String name = circular.getName();
                String description = circular.getDescription();

                name = name.toLowerCase(Locale.getDefault());

                // A substring match on the name or, when present, the description. For example,
                // "exam" matches a circular named "Annual Exam Timetable". The description is
                // matched as stored, before any HTML conversion.
                if (name.contains(text)
                        || (description != null && description.toLowerCase(Locale.getDefault()).contains(text)))
                    circularList.add(circular);     //add the circular
            }
        }

        // Refreshes every row, since the list was rebuilt as a whole.
        notifyDataSetChanged();
    }

    /**
     * Copy the circular list into all the circular
     *
     * @param circulars the complete list of circulars
     */
    public void setCirculars(List<CircularModel.Circular> circulars) {
        // Copies the entries into allCirculars; circularList and the displayed rows stay as they
        // are until filter runs.
        allCirculars.clear();
        allCirculars.addAll(circulars);
    }

    /**
     * Shows the Read more dialog
     */
    private void showReadMoreDialog(CircularModel.Circular data) {

        assert context != null;
        final Dialog dialog = new android.app.Dialog(context);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        assert context != null;

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        assert layoutInflater != null;

        // The content is inflated without a parent and given match-parent width and wrap-content
        // height.
        dialog.setContentView(layoutInflater.inflate(R.layout.dialog_circular_readmore, null), params);

        TextView cancel = dialog.findViewById(R.id.tv_cancel);
        TextView heading = dialog.findViewById(R.id.tv_heading);
        TextView download = dialog.findViewById(R.id.tv_download);
        TextView description = dialog.findViewById(R.id.tv_description);

        //Set custom typeface
        cancel.setTypeface(AppUtil.getRegularTypeface(context));
        download.setTypeface(AppUtil.getRegularTypeface(context));
        AppUtil.setHeadingFont(heading, (Activity) context);
        // Lets a long description scroll inside the dialog.
        description.setMovementMethod(new ScrollingMovementMethod());

        if (data != null) {

            String subject = data.getName();
            String desc = data.getDescription();

            heading.setText(subject);
            // A circular without a description shows n/a, as its row does.
            description.setText(desc != null ? Html.fromHtml(desc) : context.getString(R.string.n_a));

            // Download shows only for a non-empty path, the same rule the row uses.
            download.setVisibility((data.getPath() != null && !TextUtils.isEmpty(data.getPath()) ? View.VISIBLE : View.GONE));
        }

        // The download button's background must be a GradientDrawable; it is filled with
        // colorPrimary.
        GradientDrawable drawable = (GradientDrawable) download.getBackground();
        drawable.setColor(ResourcesCompat.getColor(context.getResources(), R.color.colorPrimary, null));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // Calls the listener straight away, with no confirmation step, and leaves the dialog open.
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                assert data != null;
                downloadClickListener.onDownloadClick(data);
            }
        });

        dialog.show();
    }
}
