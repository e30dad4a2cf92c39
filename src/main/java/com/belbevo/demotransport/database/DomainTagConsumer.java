package com.belbevo.demotransport.database;

import android.text.TextUtils;

import com.belbevo.demotransport.dao.DomainDao;

import io.reactivex.functions.Consumer;

/**
 * Acts only when mode is 1. A null tag does nothing. An empty tag deletes every domain row, any
 * other tag the domain rows of that type.
 */
final class DomainTagConsumer implements Consumer<AppDatabase> {
    int mode;
    String tag;

    @Override
    public void accept(AppDatabase database) {
        switch (mode) {
            case 1:
                DomainDao domainDao = database.getDomainDao();
                if (tag != null) {
                    if (!TextUtils.isEmpty(tag))
                        domainDao.deleteByType(tag);
                    else
                        domainDao.deleteAll();
                }

                break;
        }
    }
}
