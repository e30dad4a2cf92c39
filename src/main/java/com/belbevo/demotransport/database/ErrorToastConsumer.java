package com.belbevo.demotransport.database;

import android.widget.Toast;

import com.belbevo.demotransport.MainApplication;

import io.reactivex.functions.Consumer;

/**
 * Shared error handler for database writes. It shows the throwable's message as a short toast
 * using the application context.
 */
final class ErrorToastConsumer implements Consumer<Throwable> {
    @Override
    public void accept(Throwable throwable) {
        Toast.makeText(MainApplication.getContext(), throwable.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
