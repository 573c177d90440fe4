/*
 * Places up to manager.freeSlots of the filtered adverts into free 1x1 cells, starting on the
 * default screen and moving to later screens, wrapping to 0. It then appends the placed ids to
 * "using". Example: with a limit of 2 and three adverts, two are placed.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.ArrayList;

final class AdvertPlaceTask implements Runnable {
    final AdvertPostTask postTask;
    private final ArrayList adverts;

    AdvertPlaceTask(AdvertPostTask postTask, ArrayList adverts) {
        this.postTask = postTask;
        this.adverts = adverts;
    }

    public final void run() {
        try {
            if (adverts != null && adverts.size() > 0) {
                final AdvertManager manager = postTask.loadTask.manager;
                int offset = 0;
                boolean finishing = false;  //无广告可展示，表示结束placeAdverts
                boolean looped = false;     //表示已因放置失败换过屏幕
                // Unlike loadLocalAdverts, this starts on the default screen, so it is filled
                // first. With 3 screens and default 0, a full screen 0 leads to 1, then 2, then
                // stops on the return to 0.
                int screenIndex = 0 + manager.launcher.workspace.getDefaultScreen(); //从默认屏开始放置
                String advertIds = "";
                // freeSlots is read from the manager on every check, not captured when the task
                // was made.
                while (!finishing && manager.freeSlots > 0) {
                    while (true) {
                        // A newer filterAdverts call may leave freeSlots above this task's
                        // adverts.size(), so both bound get(offset).
                        if (offset >= manager.freeSlots || offset >= adverts.size()) {
                            finishing = true;
                            break;
                        }
                        if (looped && screenIndex == manager.launcher.workspace.getDefaultScreen()) {
                            finishing = true;
                            break;
                        }
                        CellInfo cell = new CellInfo();
                        cell.screen = screenIndex;
                        cell.spanX = 1;
                        cell.spanY = 1;
                        if (!manager.placeAdvertInCell(cell)) {
                            screenIndex++;     //wrap安放
                            if (screenIndex >= manager.launcher.workspace.getChildCount()) {
                                screenIndex = 0;
                            }
                            looped = true;
                            continue;
                        }
                        // After a success the same screen is tried again, and offset moves to the
                        // next advert.
                        manager.launcher.addAdvertView((AdvertItem) adverts.get(offset), cell);
                        advertIds += ((AdvertItem) adverts.get(offset)).id + ",";
                        offset++;
                    }
                }
                //把已经使用的广告标识加入广告植入的记录中
                advertIds = AdvertManager.prefs.getString("using", "") + advertIds;
                SharedPreferences.Editor editor = AdvertManager.prefs.edit();
                editor.putString("using", advertIds);
                editor.commit();
            }
        } catch (Exception e) {}
    }
}
