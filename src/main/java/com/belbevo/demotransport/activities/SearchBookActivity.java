/*
 * Searches a library catalogue by title. A click on the button trims the typed text and hands it
 * to search, which stops on blank input or a missing connection. Otherwise it posts the title
 * under the key "bookname" through LibraryService's API, asynchronously. The reply's books become
 * one text line each in rows, which backs the ArrayAdapter. Clearing and refilling rows, then
 * calling notifyDataSetChanged, redraws the ListView, and an empty result shows the no-data text
 * instead of a blank list.
 */
package com.belbevo.demotransport.activities;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.domains.SearchBook;
import com.belbevo.demotransport.services.LibraryService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Book search, opened from the library screen: the typed title is sent to the library's book
 * search and the matching books are listed with author, accession number and status.
 */
public class SearchBookActivity extends BaseActivity {

    private EditText et_bookName;
    private ListView lv_books;
    private TextView tv_noData;
    /**
     * The adapter built in onCreate shows this same list object, so rows must be changed in place
     * and never replaced by a new list.
     */
    private final List<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_book);
        toolbar = findViewById(R.id.toolbar);
        setupToolbar();
        et_bookName = findViewById(R.id.et_bookName);
        lv_books = findViewById(R.id.lv_books);
        tv_noData = findViewById(R.id.tv_noData);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        lv_books.setAdapter(adapter);
        Button btn_search = findViewById(R.id.btn_search);
        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(et_bookName.getText().toString().trim());
            }
        });
    }

    private void search(String bookName) {
        // Blank or whitespace-only input (the caller has already trimmed it) stops here with an
        // error on the field, and no request is sent.
        if (TextUtils.isEmpty(bookName)) {
            et_bookName.setError(getString(R.string.enter_book_name));
            return;
        }
        if (!isConnected()) {
            showToast(getString(R.string.noInternet));
            return;
        }
        // Both callbacks hide this progress indicator, so every path after this point ends it.
        showProgress(this);
        Map<String, Object> options = new HashMap<>();
        options.put("bookname", bookName);
        LibraryService.getLibraryApi().searchBooks(options).enqueue(new Callback<SearchBook>() {
            @Override
            public void onResponse(@NonNull Call<SearchBook> call, @NonNull Response<SearchBook> response) {
                hideProgress();
                // Old results are dropped first, so a reply with no body or no books leaves an
                // empty list and shows the no-data text.
                rows.clear();
                SearchBook body = response.body();
                if (body != null && body.getBooks() != null) {
                    for (SearchBook.SearchBookData book : body.getBooks()) {
                        // A book named X by Y, with accession number 42 and status Z, becomes the
                        // row "X - Y (42) Z".
                        rows.add(book.getBookName() + " - " + book.getAuthor() + " (" + book.getAccessionNo() + ") " + book.getStatus());
                    }
                }
                adapter.notifyDataSetChanged();
                tv_noData.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(@NonNull Call<SearchBook> call, @NonNull Throwable t) {
                hideProgress();
                // On a failed call, rows is not cleared, so the previous results stay on screen.
                handleError(t, SearchBookActivity.this);
            }
        });
    }
}
