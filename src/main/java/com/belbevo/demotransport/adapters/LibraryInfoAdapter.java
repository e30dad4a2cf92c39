/*
 * Lists library entries in a RecyclerView using one of two layouts, chosen for the whole list by
 * the filter value rather than per item. getItemViewType returns filter for every position,
 * onCreateViewHolder inflates a count row for 1 and a book row for anything else, and
 * onBindViewHolder picks the cast by the same test. Book rows show labelled book fields, an
 * optional fine, a status icon taken from the return and due dates, and a colour based on
 * position. Count rows show a title and count with the same position-based colour. setFilter
 * switches the layout and rebinds.
 */
package com.belbevo.demotransport.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.domains.tables.Library;
import com.belbevo.demotransport.utils.AppUtil;

import java.util.List;

public class LibraryInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static int sharedIndex = 0;
    private Context context;
    private List<Library.LibraryData> items;
    /**
     * View type for every row. It starts at 0, so a new adapter shows book rows until setFilter(1)
     * is called.
     */
    private int filter = 0;

    public LibraryInfoAdapter(Context context, List<Library.LibraryData> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Tests the holder's own view type, which is the filter value at the time it was created,
        // so the cast matches the layout inflated for it.
        if (holder.getItemViewType() != 1) {
            bindBooksInfo((ViewHolder_BooksInfo) holder);
        } else {
            bindBooksCount((ViewHolder_BooksCount) holder);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Same for all positions, so the list never mixes layouts. For example, after setFilter(1)
        // every position reports 1 and only count holders are created or reused.
        return filter;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent's context is used for inflating. The holders' styling still uses the
        // adapter's context field, which must be an Activity.
        Context context = parent.getContext();
        RecyclerView.ViewHolder viewHolder;
        if (viewType == 1) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_libraryinfo_bookscount, parent, false);
            viewHolder = new ViewHolder_BooksCount(v);
        } else {
            View v = LayoutInflater.from(context).inflate(R.layout.item_libraryinfo_booksinfo, parent, false);
            viewHolder = new ViewHolder_BooksInfo(v);
        }
        return viewHolder;
    }

    private void bindBooksInfo(ViewHolder_BooksInfo holder) {
        Library.LibraryData data = items.get(holder.getAdapterPosition());
        if (data != null) {
            String BookName = data.getBookName();
            String IssueDate = data.getIssueDate();
            String DueDate = data.getDueDate();
            String ReturnDate = data.getReturnDate();
            String AccessionNo = data.getAccessionNo();
            String Fine = data.getFine();

            // TextUtils.isEmpty is true for both null and empty, so a missing value leaves the
            // label with nothing after it.
            holder.tv_bookname.setText("Book Name: " + (TextUtils.isEmpty(BookName) ? "" : BookName));
            holder.tv_accessionNo.setText("Accession No: " + (TextUtils.isEmpty(AccessionNo) ? "" : AccessionNo));
            holder.tv_bookIssueDate.setText("Issue Date: " + (TextUtils.isEmpty(IssueDate) ? "" : IssueDate));
            holder.tv_bookDueDate.setText("Due Date: " + (TextUtils.isEmpty(DueDate) ? "" : DueDate));
            holder.tv_bookReturnDate.setText("Return Date: " + (TextUtils.isEmpty(ReturnDate) ? "" : ReturnDate));

            // Hidden only for null, empty or exactly "0". A value such as "0.00" is still shown
            // with the Rs. prefix.
            if (Fine != null && !TextUtils.isEmpty(Fine) && !Fine.equalsIgnoreCase("0")) {
                holder.tv_fine.setText("Fine: Rs. " + Fine);
                holder.tv_fine.setVisibility(View.VISIBLE);
            } else
                holder.tv_fine.setVisibility(View.GONE);

            // The colour comes from the row's position, not from the data.
            holder.fl_book_image.setBackgroundResource(getStatusColor(holder.getAdapterPosition()));

            // A non-empty return date always gives the returned icon. Without one, the due date
            // decides between overdue and issued.
            if(TextUtils.isEmpty(ReturnDate)) {
                if(isOverdue(DueDate)) {
                    assert context != null;
                    holder.iv_book_status.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.overdue_new, null));
                } else {
                    assert context != null;
                    holder.iv_book_status.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.issued_new, null));
                }
            } else {
                assert context != null;
                holder.iv_book_status.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.returned_new, null));
            }
        }
    }

    private boolean isOverdue(String dueDate) {
        // Today's date is formatted as dd-MM-yyyy and compared with dueDate as given. Only a
        // result of exactly 1 from AppUtil.compareDates counts as overdue; any other result gives
        // the issued icon.
        return AppUtil.compareDates(AppUtil.getCurrentDate("dd-MM-yyyy"), dueDate) == 1;
    }

    private void bindBooksCount(ViewHolder_BooksCount holder) {
        Library.LibraryData data = items.get(holder.getAdapterPosition());
        if (data != null) {
            String type = data.getCountTitle();
            String count = data.getCount();

            // An empty title hides the whole rl_main block, but the count text and colour below
            // are still set on the hidden views.
            if (!TextUtils.isEmpty(type)) {
                holder.rl_main.setVisibility(View.VISIBLE);
                holder.tv_data.setText(type);
            } else {
                holder.rl_main.setVisibility(View.GONE);
            }
            holder.tv_data_count.setText(TextUtils.isEmpty(count) ? "" : count);
            holder.view_color.setBackgroundResource(getStatusColor(holder.getAdapterPosition()));
        }
    }

    /**
     * notifyDataSetChanged makes RecyclerView ask getItemViewType again and create holders of the
     * new type. Without it, rows already shown keep the old layout.
     */
    public void setFilter(int filter) {
        this.filter = filter;
        notifyDataSetChanged();
    }

    /**
     * Maps a row position to a colour resource id for setBackgroundResource. 0 and 3 give present,
     * 1 and 5 lateComing, 2 working, and 4 and 6 secondaryText. 7 and above, and negative values
     * such as NO_POSITION, fall to leave. Because the colour follows position, it moves with the
     * row when items are inserted or removed.
     */
    public int getStatusColor(int position) {
        int color;
        switch (position) {
            case 0:
            case 3:
                color = R.color.present;
                break;
            case 1:
            case 5:
                color = R.color.lateComing;
                break;
            case 2:
                color = R.color.working;
                break;
            case 4:
            case 6:
                color = R.color.secondaryText;
                break;
            default:
                color = R.color.leave;
                break;
        }
        return color;
    }

    class ViewHolder_BooksInfo extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_image)
        TextView tv_image;
        @BindView(R.id.tv_bookname)
        TextView tv_bookname;
        @BindView(R.id.tv_bookIssueDate)
        TextView tv_bookIssueDate;
        @BindView(R.id.tv_bookDueDate)
        TextView tv_bookDueDate;
        @BindView(R.id.tv_bookReturnDate)
        TextView tv_bookReturnDate;
        @BindView(R.id.iv_book_status)
        ImageView iv_book_status;
        @BindView(R.id.tv_accessionNo)
        TextView tv_accessionNo;
        @BindView(R.id.tv_fine)
        TextView tv_fine;
        @BindView(R.id.fl_book_image)
        FrameLayout fl_book_image;

        ViewHolder_BooksInfo(View v) {
            super(v);
            ButterKnife.bind(this, v);
            // tv_image gets AppUtil's icon typeface instead of a text style. The styling calls
            // cast the adapter's context to Activity.
            tv_image.setTypeface(AppUtil.getIconTypeface(context));
            AppUtil.applyHeaderStyle(tv_bookname, (Activity)context);
            AppUtil.applyBodyStyle(tv_bookIssueDate, (Activity)context);
            AppUtil.applyBodyStyle(tv_bookDueDate, (Activity)context);
            AppUtil.applyBodyStyle(tv_bookReturnDate, (Activity)context);
            AppUtil.applyBodyStyle(tv_accessionNo, (Activity)context);
            AppUtil.applyBodyStyle(tv_fine, (Activity)context);
        }
    }

    class ViewHolder_BooksCount extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_data_count)
        TextView tv_data_count;
        @BindView(R.id.tv_data)
        TextView tv_data;
        @BindView(R.id.view_color)
        View view_color;
        @BindView(R.id.rl_main)
        RelativeLayout rl_main;

        ViewHolder_BooksCount(View v) {
            super(v);
            ButterKnife.bind(this, v);
            AppUtil.applyBodyStyle(tv_data, (Activity) context);
            // Count rows get only the body style, applied once when the holder is created.
            AppUtil.applyBodyStyle(tv_data_count, (Activity) context);
        }
    }
}
