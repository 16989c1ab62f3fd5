/*
 * Walks a directory tree, deleting files and the directories left empty, and skips any file or
 * directory whose last path element is on the exclusion list. preVisitDirectory prunes excluded
 * subtrees, visitFile deletes a non-excluded file, and postVisitDirectory then removes the
 * directory only if nothing remains in it. A directory that still holds an excluded entry
 * therefore survives. Files, bytes and directories are tallied in the PathCounters shared through
 * the superclass.
 */
package unnamed;

import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.FileVisitResult;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.attribute.BasicFileAttributes;
import java.nio.file.attribute.DosFileAttributeView;
import java.nio.file.attribute.PosixFileAttributeView;
import java.util.Arrays;
import java.util.Objects;
import java.util.Set;

public final class ExcludingFileVisitor extends CountingFileVisitor {

    public final String[] excludedNames;
    public final boolean overrideReadOnly;

    public ExcludingFileVisitor(PathCounters counters, int[] options, String... names) {
        super(counters);
        // The names are cloned and sorted so the binarySearch lookups below are valid and the
        // caller's array is left as it was.
        String[] sortedNames = (String[]) names.clone();
        Arrays.sort(sortedNames);
        this.excludedNames = sortedNames;
        int length = options.length;
        // An option value of 1 requests clearing read-only attributes before deleting files.
        boolean override = false;
        if (length != 0) {
            for (int option : options) {
                if (option == 1) {
                    override = true;
                    break;
                }
            }
        }
        this.overrideReadOnly = override;
    }

    /**
     * Equal only to an object of exactly this class whose superclass state, read-only flag and
     * sorted names all match; hashCode mixes the same three parts.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (super.equals(obj) && ExcludingFileVisitor.class == obj.getClass()) {
                ExcludingFileVisitor other = (ExcludingFileVisitor) obj;
                return this.overrideReadOnly == other.overrideReadOnly && Arrays.equals(this.excludedNames, other.excludedNames);
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return ((super.hashCode() * 31) + Arrays.hashCode(this.excludedNames)) * 31 + Objects.hash(this.overrideReadOnly);
    }

    @Override
    public final FileVisitResult postVisitDirectory(Object dir, IOException exception) throws IOException {
        boolean hasNext;
        Path path = PathCompat.toPath(dir);
        // The stream only tests for a first entry. If that test throws, the finally block closes
        // the stream, attaches any close failure as suppressed and rethrows the original error.
        DirectoryStream stream = NioCompat.newDirectoryStream(path);
        try {
            hasNext = NioCompat.iterator(stream).hasNext();
        } catch (Throwable error) {
            try {
                throw error;
            } finally {
                if (stream != null) {
                    try {
                        NioCompat.close(stream);
                    } catch (Throwable closeError) {
                        error.addSuppressed(closeError);
                    }
                }
            }
        }
        NioCompat.close(stream);
        // Only directories left empty are removed.
        if (!hasNext) {
            PathCompat.deleteIfExists(path);
        }
        // The directory is counted whether or not it was deleted.
        this.counters.directoryCounter.value++;
        return PathCompat.defaultResult();
    }

    @Override
    public final FileVisitResult preVisitDirectory(Object obj, BasicFileAttributes basicFileAttributes) throws IOException {
        Path path = (Path) obj;
        // The superclass handling runs first, even for a directory that is then skipped; a name
        // match returns SKIP_SUBTREE, so nothing inside it is visited or deleted.
        super.preVisitDirectory(path, basicFileAttributes);
        return Arrays.binarySearch(this.excludedNames, Objects.toString(PathCompat.getFileName(path), null)) >= 0 ? FileVisitResult.SKIP_SUBTREE : FileVisitResult.CONTINUE;
    }

    @Override
    public final FileVisitResult visitFile(Object obj, BasicFileAttributes basicFileAttributes) throws IOException {
        Path path = PathCompat.toPath(obj);
        // A file is deleted only when its name is not excluded and it is present; the existence
        // check does not follow links, so a dangling link still counts as present.
        if (Arrays.binarySearch(this.excludedNames, Objects.toString(PathCompat.getFileName(path), null)) < 0 && PathCompat.exists(path, new LinkOption[]{PathCompat.noFollowLinks()})) {
            if (this.overrideReadOnly) {
                LinkOption[] noFollowLinksArr = {PathCompat.noFollowLinks()};
                // The DOS view is tried first. Without it, the POSIX branch removes owner, group
                // and others write permissions from a copy of the set and writes it back. When
                // neither view exists, an IOException stops the walk.
                DosFileAttributeView dosFileAttributeView = FileAttributeCompat.asDosView(FileAttributeCompat.getView(path, NioCompat.dosViewClass(), noFollowLinksArr));
                if (dosFileAttributeView != null) {
                    FileAttributeCompat.setReadOnly(dosFileAttributeView);
                } else {
                    PosixFileAttributeView posixFileAttributeView = FileAttributeCompat.asPosixView(FileAttributeCompat.getView(path, FileAttributeCompat.posixViewClass(), noFollowLinksArr));
                    if (posixFileAttributeView != null) {
                        Set set = NioCompat.copyPermissions(FileAttributeCompat.permissions(posixFileAttributeView));
                        set.remove(NioCompat.ownerWrite());
                        set.remove(FileAttributeCompat.groupWrite());
                        set.remove(FileAttributeCompat.othersWrite());
                        FileAttributeCompat.setPermissions(path, set);
                    } else {
                        throw new IOException("No DosFileAttributeView or PosixFileAttributeView for " + path);
                    }
                }
            }
            PathCompat.delete(path);
        }
        // Every visited file is counted and its size from the walk's attributes is added,
        // including excluded or absent files that were not deleted.
        PathCounters counters = this.counters;
        counters.fileCounter.value++;
        counters.byteCounter.value += PathCompat.size(basicFileAttributes);
        return PathCompat.defaultResult();
    }
}
