/*
 * Connects a LibraryInfoAdapter.ViewHolder_BooksInfo to the nine views of a book row. The
 * constructor runs on the UI thread with the inflated row as source. It finds each view by id,
 * casts it to the field's type and stores it on the holder. unbind reverses this by nulling the
 * holder's fields and this object's reference, after which those fields are null and must not be
 * read.
 */
package com.belbevo.demotransport.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;

public class LibraryInfoAdapter$ViewHolder_BooksInfo_ViewBinding implements Unbinder {
  private LibraryInfoAdapter.ViewHolder_BooksInfo target;

  @UiThread
  public LibraryInfoAdapter$ViewHolder_BooksInfo_ViewBinding(LibraryInfoAdapter.ViewHolder_BooksInfo target,
      View source) {
    this.target = target;

    // A missing id, or a view of a different type, makes the lookup throw IllegalStateException,
    // naming the field from the quoted text.
    target.tv_image = Utils.findRequiredViewAsType(source, R.id.tv_image, "field 'tv_image'", TextView.class);
    target.tv_bookname = Utils.findRequiredViewAsType(source, R.id.tv_bookname, "field 'tv_bookname'", TextView.class);
    target.tv_bookIssueDate = Utils.findRequiredViewAsType(source, R.id.tv_bookIssueDate, "field 'tv_bookIssueDate'", TextView.class);
    target.tv_bookDueDate = Utils.findRequiredViewAsType(source, R.id.tv_bookDueDate, "field 'tv_bookDueDate'", TextView.class);
    target.tv_bookReturnDate = Utils.findRequiredViewAsType(source, R.id.tv_bookReturnDate, "field 'tv_bookReturnDate'", TextView.class);
    target.iv_book_status = Utils.findRequiredViewAsType(source, R.id.iv_book_status, "field 'iv_book_status'", ImageView.class);
    target.tv_accessionNo = Utils.findRequiredViewAsType(source, R.id.tv_accessionNo, "field 'tv_accessionNo'", TextView.class);
    target.tv_fine = Utils.findRequiredViewAsType(source, R.id.tv_fine, "field 'tv_fine'", TextView.class);
    target.fl_book_image = Utils.findRequiredViewAsType(source, R.id.fl_book_image, "field 'fl_book_image'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first so the holder's fields can still be cleared after this.target is set
    // to null. Calling unbind twice throws.
    LibraryInfoAdapter.ViewHolder_BooksInfo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_image = null;
    target.tv_bookname = null;
    target.tv_bookIssueDate = null;
    target.tv_bookDueDate = null;
    target.tv_bookReturnDate = null;
    target.iv_book_status = null;
    target.tv_accessionNo = null;
    target.tv_fine = null;
    target.fl_book_image = null;
  }
}
