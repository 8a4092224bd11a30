package unnamed;

import java.util.Objects;

/**
 * One app the store identity promotes. Equal package names make equal entries, so a saved list
 * read back compares equal to the fetched one.
 */
public final class StorePub {
    public String packageName;

    @Override
    public boolean equals(Object o) {
        return o instanceof StorePub && Objects.equals(packageName, ((StorePub) o).packageName);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(packageName);
    }
}
