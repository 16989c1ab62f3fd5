package unnamed;

/** An entry of the folder list: its name. */
public final class Item {
    public final String name;

    public Item(String name) {
        this.name = name;
    }
}
