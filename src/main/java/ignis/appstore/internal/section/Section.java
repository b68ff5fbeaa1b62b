package ignis.appstore.internal.section;

import ignis.appstore.internal.adapter.Adapter;
import ignis.appstore.internal.loader.BaseLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * One link of a chain of sections: each puts the adverts of its loader into the adapter, and
 * starting or stopping a section does the same to the next one.
 */
public class Section<T, L extends BaseLoader<T>> {

    private final Section next;
    private final L advertLoader;
    private final Adapter adapter;
    /**
     * Every advert delivered, in delivery order: the loader names a removed advert by its index
     * here, which never shifts.
     */
    private final List<T> deliveredAdverts = new ArrayList<>();

    public Section(Section next, L advertLoader, Adapter adapter) {
        this.next = next;
        this.advertLoader = advertLoader;
        this.adapter = adapter;
    }

    public void start() {
        advertLoader.start(this);
        if (next != null) {
            next.start();
        }
    }

    public void stop() {
        advertLoader.stop();
        if (next != null) {
            next.stop();
        }
    }

    public void advertLoaded(T advert) {
        deliveredAdverts.add(advert);
        adapter.add(advert);
    }

    public void advertRemoved(int index) {
        adapter.remove(deliveredAdverts.get(index));
    }
}
