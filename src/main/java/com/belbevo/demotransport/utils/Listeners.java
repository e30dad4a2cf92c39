/*
 * Callback interfaces whose values are plain Objects, so each implementer must know what its
 * caller passes, such as a position or a key in ItemClickListener.
 */
package com.belbevo.demotransport.utils;

import android.content.DialogInterface;

/**
 * Callbacks shared by screens, adapters and helpers.
 */
public class Listeners {

    /** A tap or long press on a list item: the position or key, and the item. */
    public interface ItemClickListener {
        void onItemClick(Object position, Object item);

        void onItemLongClick(Object position, Object item);
    }

    /** The two buttons of a confirmation dialog. */
    public interface DialogListener {
        void onPositiveClick(DialogInterface dialog);

        void onNegativeClick(DialogInterface dialog);
    }

    /** A result handed back by a task or dialog, with one or two values. */
    public interface CommonListener {
        /**
         * Implementers must provide both overloads, even when a caller uses only one.
         */
        void onResult(Object first, Object second);

        void onResult(Object value);
    }
}
