/*
 * Runs on the advert update thread when checkUpdate starts it. It fetches server adverts and
 * filters out those already used or scrapped. If any remain, it queues an AdvertPostTask on the
 * same worker handler.
 */
package unnamed;

import java.util.ArrayList;

final class AdvertLoadTask implements Runnable {
    final AdvertManager manager;

    AdvertLoadTask(AdvertManager manager) {
        this.manager = manager;
    }

    public final void run() {
        try {
			final ArrayList adverts = manager.fetchAdverts();
            //工作条件,拉取到的广告和当前手机内还没有安装的广告的交集，需要大于0
            if (adverts != null && adverts.size() > 0) {
                final ArrayList validAdverts = manager.filterAdverts(adverts);
                //post到工作线程
                if (validAdverts != null && validAdverts.size() > 0) {
                    manager.workerHandler.post(new AdvertPostTask(this, validAdverts));
                }
            }
        } catch (Exception e) {}
    }
}
