/*
 * Gson maps the top-level "book_array" to a list of SearchBookData. getBooks() returns null if the
 * answer has no such key.
 */
package com.belbevo.demotransport.domains;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Book search answer (LibraryService.searchBooks): the library's books that match the search.
 */
public class SearchBook {

    @SerializedName("book_array")
    private List<SearchBookData> books;

    public List<SearchBookData> getBooks() {
        return books;
    }

    /**
     * One book, filled by Gson with four strings and no setters. Status stays the raw string from
     * the JSON and is not parsed here.
     */
    public static class SearchBookData {
        @SerializedName("bookname")
        private String bookName;
        @SerializedName("author")
        private String author;
        @SerializedName("accessionno")
        private String accessionNo;
        @SerializedName("status")
        private String status;

        public String getBookName() {
            return bookName;
        }

        public String getAuthor() {
            return author;
        }

        public String getAccessionNo() {
            return accessionNo;
        }

        public String getStatus() {
            return status;
        }
    }
}
