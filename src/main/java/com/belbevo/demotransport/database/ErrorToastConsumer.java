package com.belbevo.demotransport.database;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.belbevo.demotransport.MainApplication;

import io.reactivex.functions.Consumer;

/**
 * Shared error handler for database writes. It shows the throwable's message as a short toast
 * using the application context, posted to the main thread since writes fail on the database
 * thread.
 */
final class ErrorToastConsumer implements Consumer<Throwable> {
    @Override
    public void accept(Throwable throwable) {
        new Handler(Looper.getMainLooper()).post(() ->
                Toast.makeText(MainApplication.getContext(), throwable.getMessage(), Toast.LENGTH_SHORT).show());
    }
}
