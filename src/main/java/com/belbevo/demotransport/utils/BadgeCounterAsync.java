/*
 * Counts items for a badge off the main thread and saves the count. The type set at construction
 * picks the data: 0 means circulars, 1 news and 2 messages. doInBackground passes the list given
 * to execute to countBadges, which compares circular and news ids against JSON id lists kept in
 * PreferenceService. onPostExecute then stores the result under a key for that type and reports it
 * to the listener. The main backup list is written through extractIds and updateBackup, while the
 * previous backup is only read here.
 */
package com.belbevo.demotransport.utils;

import android.content.Context;
import android.os.AsyncTask;

import com.belbevo.demotransport.domains.NewsModel;
import com.belbevo.demotransport.domains.tables.CircularModel;
import com.belbevo.demotransport.domains.tables.MessageResponseModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class BadgeCounterAsync extends AsyncTask {

    private Context context;
    private int type;
    private Listeners.CommonListener listener;

    /**
     * Leaves type at 0, so the input is counted as circulars, and with no listener the count is
     * only saved.
     */
    public BadgeCounterAsync() {

    }

    public BadgeCounterAsync(Context context, int type, Listeners.CommonListener listener) {
        this.context = context;
        this.type = type;
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * Turns circulars (type 0) or news (type 1) into their ids as strings, and any other type
     * gives an empty list. Each element must be of the class the type implies, or the cast fails.
     */
    private List<String> extractIds(List list, int type) {
        List<String> ids = new ArrayList<>();

        if (type == 0) {
            CircularModel.Circular circular;
            for (Object obj : list) {
                circular = (CircularModel.Circular) obj;
                ids.add(String.valueOf(circular.getId()));
            }

        } else if (type == 1) {
            NewsModel.News news;
            for (Object obj : list) {
                news = (NewsModel.News) obj;
                ids.add(String.valueOf(news.getId()));
            }
        }
        return ids;
    }

    // Appends the ids that are not yet in the stored main backup and saves it again
    private void updateBackup(List list, int type) {
        // Starts from the stored ids, so the saved list keeps every old entry and only grows.
        List<String> ids = new ArrayList<>();
        String storedIds;

        if (type == 0) {
            storedIds = PreferenceService.getInstance().getString("mainCircularsBackupForBadge");
            List<String> alist = new Gson().fromJson(storedIds,
                    new TypeToken<List<String>>() {
                    }.getType());
            ids.addAll(alist);
            CircularModel.Circular circular;
            for (Object obj : list) {
                circular = (CircularModel.Circular) obj;

                boolean isNewItem = true;
                int iCount = 0;
                for (String item : alist) {
                    if (String.valueOf(circular.getId()).equalsIgnoreCase(item)) {
                        isNewItem = false;
                    } else {
                        iCount++;
                    }
                    if (!isNewItem) break;
                }

                // iCount reaches alist.size() only when the inner loop ran to the end without a
                // match. With stored ids "1" and "2", id 3 counts to 2 and is appended, while id 2
                // stops at 1 and is not. A repeated id in list is checked only against the stored
                // ids, so it is appended once for each time it occurs.
                if (iCount == alist.size()) {
                    ids.add(String.valueOf(circular.getId()));
                }
            }
            PreferenceService.getInstance().putString("mainCircularsBackupForBadge", new Gson().toJson(ids));

        } else if (type == 1) {
            storedIds = PreferenceService.getInstance().getString("mainNewsBackupForBadge");
            List<String> alist = new Gson().fromJson(storedIds,
                    new TypeToken<List<String>>() {
                    }.getType());
            ids.addAll(alist);
            NewsModel.News news;
            for (Object obj : list) {
                news = (NewsModel.News) obj;

                boolean isNewItem = true;
                int iCount = 0;
                for (String item : alist) {
                    if (String.valueOf(news.getId()).equalsIgnoreCase(item)) {
                        isNewItem = false;
                    } else {
                        iCount++;
                    }
                    if (!isNewItem) break;
                }

                if (iCount == alist.size()) {
                    ids.add(String.valueOf(news.getId()));
                }
            }
            PreferenceService.getInstance().putString("mainNewsBackupForBadge", new Gson().toJson(ids));
        }
    }

    /**
     * Works on the list in params[0] and returns the badge number. Every case that finds no items
     * returns 0.
     */
    protected Integer countBadges(Object... params) {
        String previousBackup;
        String mainBackup;

        if (type == 0) {
            previousBackup = PreferenceService.getInstance().getString("previousCircularsBackupForBadge");
            mainBackup = PreferenceService.getInstance().getString("mainCircularsBackupForBadge");

            List<CircularModel.Circular> circulars = (List<CircularModel.Circular>) params[0];

            // With no main backup yet, every item counts as new and their ids become the main
            // backup.
            if (mainBackup == null) {
                if (circulars != null && circulars.size() > 0) {
                    PreferenceService.getInstance().putString("mainCircularsBackupForBadge", new Gson().toJson(extractIds(circulars, 0)));
                    return circulars.size();
                }

            } else {
                // With a main backup but no previous backup, all items count and nothing is
                // stored.
                if (previousBackup == null || previousBackup.length() == 0) {
                    if (circulars != null && circulars.size() > 0) {
                        return circulars.size();
                    }
                } else {

                    List<String> previousItems = new Gson().fromJson(previousBackup, new TypeToken<List<String>>() {
                    }.getType());

                    if (circulars != null && circulars.size() > 0) {
                        // Drop the circulars that were already seen before
                        if (previousItems != null && previousItems.size() > 0) {
                            // Removes matches from the caller's own list, and the break after each
                            // removal ends the inner loop before it reads the changed list. For
                            // example, previous ids "3" and "5" with circulars 3, 4 and 5 leave
                            // only 4, so the badge shows 1. An id that is not a whole number makes
                            // Integer.parseInt throw.
                            for (String id : previousItems) {
                                for (CircularModel.Circular obj : circulars) {
                                    if (Integer.parseInt(id) == obj.getId()) {
                                        circulars.remove(obj);
                                        break;
                                    }
                                }
                            }
                        }

                        // Only the ids left after removal are offered to the main backup.
                        updateBackup(circulars, 0);

                        return circulars.size();
                    }
                }
            }

        } else if (type == 1) {
            previousBackup = PreferenceService.getInstance().getString("previousNewsBackupForBadge");
            mainBackup = PreferenceService.getInstance().getString("mainNewsBackupForBadge");

            List<NewsModel.News> news = (List<NewsModel.News>) params[0];

            if (mainBackup == null) {
                if (news != null && news.size() > 0) {
                    PreferenceService.getInstance().putString("mainNewsBackupForBadge", new Gson().toJson(extractIds(news, 1)));
                    return news.size();
                }

            } else {
                if (previousBackup == null || previousBackup.length() == 0) {
                    if (news != null && news.size() > 0) {
                        return news.size();
                    }
                } else {
                    List<String> previousItems = new Gson().fromJson(previousBackup, new TypeToken<List<String>>() {
                    }.getType());

                    if (news != null && news.size() > 0) {
                        // Drop the news that were already seen before
                        if (previousItems != null && previousItems.size() > 0) {
                            for (String id : previousItems) {
                                for (NewsModel.News obj : news) {
                                    if (Integer.parseInt(id) == obj.getId()) {
                                        news.remove(obj);
                                        break;
                                    }
                                }
                            }
                        }

                        updateBackup(news, 1);
                        return news.size();
                    }
                }
            }

        } else if (type == 2) {
            List<MessageResponseModel.Message> messages = (List<MessageResponseModel.Message>) params[0];

            // Messages use no stored lists: the badge is the number of messages whose unread flag
            // is 1.
            if(messages!=null && messages.size()>0) {
                int iCount=0;
                for (MessageResponseModel.Message message : messages) {
                    if (message.getUnreadFlag() == 1) ++iCount;
                }
                return iCount;
            }
        }

        return 0;
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        return countBadges(objects);
    }

    /**
     * Each type has its own preference key, so the three counts are kept apart. A type outside 0
     * to 2 saves nothing but still reaches the listener.
     */
    protected void saveBadgeCount(Integer result) {
        super.onPostExecute(result);

        if (type == 0) {
            PreferenceService.getInstance().putInt("badgesCount_Circular", result);
        } else if (type == 1) {
            PreferenceService.getInstance().putInt("badgesCount_News", result);
        } else if (type == 2) {
            PreferenceService.getInstance().putInt("badgesCount_Communication", result);
        }

        if(listener!=null){
            listener.onResult(result,null);
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        // countBadges always returns an Integer, so this cast holds for every result of
        // doInBackground.
        saveBadgeCount((Integer) result);
    }
}
