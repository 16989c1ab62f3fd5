/*
 * Maps absolute filesystem paths to open file descriptors, DocumentFile handles and basic file
 * operations (create, make directory, delete, rename, recursive copy), and applies the stored
 * theme at startup. Each operation picks a route by API level: plain java.io below Lollipop (and,
 * for descriptors, a file-backed DocumentFile on KitKat), and on Lollipop and later, direct file
 * access when the path lies under a known storage directory or a directly accessible base folder,
 * otherwise a walk down a Storage Access Framework tree from SafUtils. onCreate must run first,
 * since it fills storageDirs and creates directoryCache, which the Lollipop-and-later routes read.
 * Resolved documents are shared through documentCache, keyed by path, so later calls can start
 * their walk from the deepest cached ancestor instead of the tree root.
 */
package com.welvano.flud;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.collection.ArrayMap;
import androidx.collection.LruCache;
import androidx.core.content.FileProvider;
import androidx.documentfile.provider.DocumentFile;
import androidx.preference.PreferenceManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import com.welvano.flud.storage.SafUtils;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

import unnamed.CustomizedExceptionHandler;

// The file operations return 0 on success, -2 when something is missing and -13 when it
// cannot be accessed or created
public class FludApplication extends Application {

	// 0 = light mode, 1 = dark mode, 2 = follow system defaults
	public static byte themeMode = 2;

	/**
	 * Filled in onCreate on KitKat and later: index 0 becomes the primary external storage root,
	 * the other entries are app folders on other volumes with the trailing "files" removed. Any
	 * path starting with one of these is handled with plain File operations.
	 */
	public File[] storageDirs;
	/**
	 * Remembers, per SAF base folder, the result of SafUtils.canAccessDirectly, so that check runs
	 * at most once per folder. Created only in onCreate on KitKat and later; it is read only by
	 * the Lollipop-and-later branches.
	 */
	public ArrayMap<String, Boolean> directoryCache = null;
	/**
	 * Holds at most 40 entries and evicts the least recently used. Keys are paths with no trailing
	 * separator, and every SAF walk stores each item it resolves under its full path.
	 */
	public LruCache<String, DocumentFile> documentCache = new LruCache<>(40);

	/**
	 * Copies one document, or a directory tree recursively, onto an existing destination document,
	 * and optionally deletes each source after it is copied. It returns 0 on success, -2 when
	 * something was missing and -13 on any other failure.
	 */
	public int copyDocument(ContentResolver contentResolver, DocumentFile sourceFile, DocumentFile destinationFile, boolean deleteOriginal) {
		// Destination is checked before source, so when both are null the result is -13.
		if (destinationFile == null) {
			return -13;
		}

		if (sourceFile == null) {
			return -2;
		}

		sourceFile.getName();
		destinationFile.getName();

		// A source that is not a file goes to the directory branch, which walks its children.
		if (sourceFile.isFile()) {
			InputStream in;
			try {
				in = contentResolver.openInputStream(sourceFile.getUri());
			} catch (FileNotFoundException e) {
				return -2;
			}
			// A null stream from the resolver is reported as -13 rather than as missing.
			if (in == null) {
				return -13;
			}

			try {
				// The destination has to exist already. The directory branch creates each child
				// before it recurses, so files reached from there pass this check.
				boolean processed = destinationFile.exists();
				if (processed) {
					// There is no point in copying a document onto itself
					if (!sourceFile.getUri().equals(destinationFile.getUri())) {
						// The stream is closed by try-with-resources after the copy. The input
						// stream is closed separately in the finally block.
						try (OutputStream out = contentResolver.openOutputStream(destinationFile.getUri())) {
							IOUtils.copy(in, out);
						}
						if (deleteOriginal) {
							sourceFile.delete();
						}
					}
					// A source and destination with the same URI also reach this point. Nothing is
					// copied, and the source is kept even when deleteOriginal is set.
					return 0;
				} else {
					// The destination does not exist
					return -13;
				}
			} catch (IOException e) {
				return -13;
			} finally {
				// Runs on every exit from the try, including the returns inside it, so the input
				// stream is always closed once it has been opened.
				try {
					in.close();
				} catch (IOException ignored) {
				}
			}
		} else {
			int result = 0;
			for (DocumentFile sf : sourceFile.listFiles()) {
				DocumentFile df = null;
				// Children are matched by display name. An existing match of the same kind is
				// reused: files are overwritten and directories are merged.
				DocumentFile existing = destinationFile.findFile(sf.getName());
				if (existing != null) {
					if (sf.isDirectory()) {
						if (!existing.isDirectory()) {
							// Source and destination must be of the same type
							return -13;
						}
					} else {
						if (!existing.isFile()) {
							// Source and destination must be of the same type
							return -13;
						}
					}
					df = existing;
				} else {
					if (sf.isFile()) {
						// TODO: Will we lose file information and metadata?
						df = destinationFile.createFile("application/octet-stream", sf.getName());
					} else if (sf.isDirectory()) {
						df = destinationFile.createDirectory(sf.getName());
					}
				}

				// df also stays null when sf is neither a file nor a directory, so such entries
				// stop the whole copy with -13.
				if (df == null) {
					// This means that the file creation has failed
					return -13;
				}

				// deleteOriginal is passed down, so with a move each file is removed right after
				// its own copy, before its siblings are processed.
				int rv = copyDocument(contentResolver, sf, df, deleteOriginal);
				if (rv == -2) {
					// Some files were missing, but keep copying the rest and report it at the end
					result = -2;
				} else if ((rv != 0)) {
					// Any other error is returned right away
					return rv;
				}
			}

			// Also reached when result is -2, not only on 0.
			if (deleteOriginal) {
				// Everything else went well, we just need to delete the source directory
				sourceFile.delete();
			}

			return result;
		}
	}

	/**
	 * Opens the file itself (before KitKat there is no document API to go through) and hands over
	 * its raw descriptor, or -2 when it can't be opened.
	 */
	private static int getNativeFileDescriptor(String localPath, int mode) {
		// mode is passed straight through as ParcelFileDescriptor MODE_* bits. After detachFd the
		// wrapper no longer owns the descriptor, so the caller must close it.
		try {
			return ParcelFileDescriptor.open(new File(localPath), mode).detachFd();
		} catch (FileNotFoundException e) {
			return -2;
		}
	}

	public void onBootstrap() {
	}

	/**
	 * FileProvider throws IllegalArgumentException when the file lies outside the paths configured
	 * for this authority. That case is returned as null.
	 */
	public final Uri getUriForFile(Context context, File file) {
		try {
			Uri uri = FileProvider.getUriForFile(context, "com.welvano.flud.fileprovider", file);
			return uri;
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	/**
	 * The preference is stored as a string and parsed as a byte into the static themeMode. For
	 * example "1" gives MODE_NIGHT_YES. A non-numeric value makes Byte.parseByte throw
	 * NumberFormatException.
	 */
	public void applyTheme(SharedPreferences pref) {
		// Every case below overwrites this initial value.
		int mode = AppCompatDelegate.MODE_NIGHT_YES;
		themeMode = Byte.parseByte(pref.getString("theme", Byte.toString((byte) 2)));
		switch (themeMode) {
			case 0: {
				mode = AppCompatDelegate.MODE_NIGHT_NO;
				break;
			}
			case 1: {
				mode = AppCompatDelegate.MODE_NIGHT_YES;
				break;
			}
			case 2: {
				// Unfortunately, Android versions prior to 10 do not have the option of following
				// system theme
				mode = Build.VERSION.SDK_INT < 29 ? AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY :
					AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
				break;
			}
			// Any other number, for example 5, falls back to light mode.
			default: {
				mode = AppCompatDelegate.MODE_NIGHT_NO;
				break;
			}
		}
		AppCompatDelegate.setDefaultNightMode(mode);
	}

	/**
	 * Returns a raw descriptor that the caller owns and must close, or -2 or -13. Below KitKat the
	 * path is opened directly; on KitKat through a file-backed DocumentFile; on Lollipop and later
	 * through the same resolution chain as getDocumentFile, except that MODE_CREATE makes the walk
	 * create missing folders and the final file.
	 */
	public int getNewFileDescriptor(String localPath, int mode) {
		int currentAPI = Build.VERSION.SDK_INT;

		if (currentAPI < Build.VERSION_CODES.KITKAT) {
			return getNativeFileDescriptor(localPath, mode);
		} else if (currentAPI < Build.VERSION_CODES.LOLLIPOP) {
			// The file-backed DocumentFile used below cannot create anything, so with MODE_CREATE
			// the file is created here first.
			if ((mode & ParcelFileDescriptor.MODE_CREATE) != 0) {
				File file = new File(localPath);
				if (!file.exists()) {
					boolean result;
					try {
						// false means the file appeared between the exists check and this call.
						// That case is reported as -13.
						result = file.createNewFile();
					} catch (IOException e) {
						// When the parent directory is missing, the failure counts as missing
						// (-2). Any other IOException is -13.
						File parentFile = file.getParentFile();
						if (parentFile != null && !parentFile.exists()) {
							return -2;
						}
						return -13;
					}
					if (!result) {
						return -13;
					}
				}
			}

			DocumentFile documentToShow;

			// On KitKat the key is the path exactly as given, with no trailing-separator trimming.
			documentToShow = documentCache.get(localPath);
			if (documentToShow == null) {
				documentToShow = DocumentFile.fromFile(new File(localPath));
				documentCache.put(localPath, documentToShow);
			}

			if (!documentToShow.exists()) {
				return -2;
			}


			ContentResolver contentResolver = getContentResolver();
			ParcelFileDescriptor parcelFileDescriptor;

			// Keeps only the access bits, so MODE_CREATE and other flags do not affect the choice.
			// Any mode with the write bit, write-only included, opens with "rw"; others open with "r".
			int access = mode & 0x30000000;

			try {
				if ((access & ParcelFileDescriptor.MODE_WRITE_ONLY) != 0) {
					parcelFileDescriptor = contentResolver.openFileDescriptor(documentToShow.getUri(), "rw");
				} else {
					parcelFileDescriptor = contentResolver.openFileDescriptor(documentToShow.getUri(), "r");
				}
			} catch (FileNotFoundException | IllegalArgumentException e) {
				return -2;
			}

			if (parcelFileDescriptor == null) {
				return -2;
			}

			// detachFd gets the original file descriptor, allowing the caller
			// to take ownership of the file descriptor away from
			// ParcelFileDescriptor.
			return parcelFileDescriptor.detachFd();
		} else {
			// Trims a single trailing separator so the path matches the cache keys, for example
			// "/a/b/" becomes "/a/b". A path of just "/" is kept as it is.
			if (localPath.length() > 1 && localPath.endsWith(File.separator)) {
				localPath = localPath.substring(0, localPath.length() - File.separator.length());
			}

			DocumentFile documentToShow;

			documentToShow = documentCache.get(localPath);
			// Read-only opens with no cached entry use an uncached file wrapper. If that wrapper
			// exists, it is non-null, so the whole resolution block below is skipped and the file
			// URI is opened directly.
			if (mode == ParcelFileDescriptor.MODE_READ_ONLY &&
				(mode & ParcelFileDescriptor.MODE_CREATE) == 0) {
				// For MODE_READ_ONLY, we will not create a SAF file in order to not mess
				// with SAF URIs
				if (documentToShow == null) {
					documentToShow = DocumentFile.fromFile(new File(localPath));
				}

				if (!documentToShow.exists()) {
					return -2;
				}
			}

			// Resolution order: a storage-directory prefix, then a null base folder, then direct
			// access to the base folder, and finally the SAF tree walk. Each later step runs only
			// if documentToShow is still null.
			if (documentToShow == null) {
				Context context = getApplicationContext();

				if (storageDirs != null) {
					for (File storageDir : storageDirs) {
						// This is a plain prefix test, and a match does not skip the base-folder
						// lookup below, which can replace the document when it returns null.
						if (storageDir != null &&
							localPath.startsWith(storageDir.getAbsolutePath())) {
							documentToShow = DocumentFile.fromFile(new File(localPath));
							documentCache.put(localPath, documentToShow);
							break;
						}
					}
				}

				String baseFolder = SafUtils.getBaseFolder(context, localPath);
				if (baseFolder == null) {
					Log.e("FludApplication", "baseFolder is null");
					documentToShow = DocumentFile.fromFile(new File(localPath));
					documentCache.put(localPath, documentToShow);
				}

				if (documentToShow == null) {
					boolean out2;
					// Memoised per base folder. The first call runs SafUtils.canAccessDirectly,
					// and later calls reuse the stored answer.
					if (directoryCache.containsKey(baseFolder)) {
						out2 = directoryCache.get(baseFolder);
					} else {
						out2 = SafUtils.canAccessDirectly(new File(baseFolder));
						directoryCache.put(baseFolder, out2);
					}
					if (out2) {
						documentToShow = DocumentFile.fromFile(new File(localPath));
						documentCache.put(localPath, documentToShow);
					}
				}

				if (documentToShow == null) {
					// Find the closest ancestor of the path that is already cached
					String relativePath = localPath.substring(baseFolder.length());
					// Example with baseFolder "/m/x" and localPath "/m/x/A/B": the split gives
					// ["", "A", "B"]. The loop tries "/m/x/A/B" at index 2, "/m/x/A" at index 1
					// and "/m/x" at index 0, trimming each item's length plus one separator, and
					// stops at the first cached entry.
					String[] pathItems = relativePath.split(File.separator);
					int nextIndexLeft;

					String beginningPath = baseFolder;
					String relativeLocalPath = localPath;
					int lengthOfRelativePath = 0;
					for (nextIndexLeft = pathItems.length - 1; nextIndexLeft >= 0; nextIndexLeft--) {
						relativeLocalPath = localPath.substring(0, localPath.length() - lengthOfRelativePath);
						documentToShow = documentCache.get(relativeLocalPath);
						if (documentToShow != null) {
							beginningPath = relativeLocalPath;
							break;
						}
						lengthOfRelativePath += pathItems[nextIndexLeft].length() + 1;
					}

					// No ancestor was cached, so the walk starts at index 0 from the tree root.
					// Index 0 is the empty item before the first separator and is skipped.
					if (documentToShow == null) {
						Uri targetUri = SafUtils.getTreeUri(context, baseFolder);
						if (targetUri == null) {
							return -13;
						}

						documentToShow = DocumentFile.fromTreeUri(context, targetUri);
						if (documentToShow == null) {
							return -13;
						}

						// First time working with the SAF API, so cache the URI of the base folder
						documentCache.put(baseFolder, documentToShow);

						nextIndexLeft = 0;
					} else {
						// We can skip a few iterations and keep going here
						beginningPath = relativeLocalPath;
						// A hit at index i means items up to i are already resolved, so the walk
						// resumes at i+1. In the example, a hit on "/m/x/A" at index 1 resumes at
						// "B".
						++nextIndexLeft;
					}

					for (int j = nextIndexLeft; j < pathItems.length; j++) {
						// Empty items come from the leading separator or from doubled separators.
						if (pathItems[j].length() == 0) {
							continue;
						}
						DocumentFile foundDocument = documentToShow.findFile(pathItems[j]);

						if (foundDocument == null) {
							// Without MODE_CREATE, a missing item ends the call with -2.
							if ((mode & ParcelFileDescriptor.MODE_CREATE) == 0) {
								return -2;
							}
							// Missing intermediate items become directories, and only the last
							// item becomes a file.
							if (j < pathItems.length - 1) {
								foundDocument = documentToShow.createDirectory(pathItems[j]);
							} else {
								foundDocument = documentToShow.createFile("application/octet-stream", pathItems[j]);
							}
						}
						documentToShow = foundDocument;

						if (documentToShow == null) {
							// The document could not be created
							return -13;
						}

						beginningPath = beginningPath + File.separator + pathItems[j];
						// Caching every resolved item lets later calls for sibling or deeper paths
						// start from here.
						documentCache.put(beginningPath, documentToShow);
					}
				}
			}

			ContentResolver contentResolver = getContentResolver();
			ParcelFileDescriptor parcelFileDescriptor;

			// Same access-bit masking as in the KitKat branch.
			int access = mode & 0x30000000;

			try {
				if ((access & ParcelFileDescriptor.MODE_WRITE_ONLY) != 0) {
					parcelFileDescriptor = contentResolver.openFileDescriptor(documentToShow.getUri(), "rw");
				} else {
					parcelFileDescriptor = contentResolver.openFileDescriptor(documentToShow.getUri(), "r");
				}
			} catch (FileNotFoundException e) {
				return -2;
			} catch (IllegalArgumentException e) {
				return -2;
			}

			if (parcelFileDescriptor == null) {
				return -2;
			}

			// detachFd gets the original file descriptor, allowing the caller
			// to take ownership of the file descriptor away from
			// ParcelFileDescriptor.
			return parcelFileDescriptor.detachFd();
		}
	}

	/**
	 * Resolves a path to a DocumentFile without creating anything. It returns null when the path
	 * or any part of it is missing, and caches what it resolves. It follows the same route order
	 * as getNewFileDescriptor.
	 */
	public DocumentFile getDocumentFile(String localPath) throws FileNotFoundException {
		DocumentFile documentToReturn;

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			// Below Lollipop a cached entry is returned as is, and any other path is wrapped as a
			// plain file if it exists.
			documentToReturn = documentCache.get(localPath);
			if (documentToReturn != null) {
				return documentToReturn;
			}
			File file = new File(localPath);
			if (!file.exists()) {
				return null;
			}
			documentToReturn = DocumentFile.fromFile(file);
			documentCache.put(localPath, documentToReturn);
			return documentToReturn;
		}

		if (localPath.length() > 1 && localPath.endsWith(File.separator)) {
			localPath = localPath.substring(0, localPath.length() - File.separator.length());
		}

		documentToReturn = documentCache.get(localPath);

		// Cached entries are returned with no existence check.
		if (documentToReturn != null) {
			return documentToReturn;
		}

		Context context = getApplicationContext();

		if (storageDirs != null) {
			for (File storageDir : storageDirs) {
				// A path under a storage directory is decided by the file system alone. If the
				// file is missing, the result is null and the SAF is not consulted.
				if (storageDir != null && localPath.startsWith(storageDir.getAbsolutePath())) {
					File file = new File(localPath);
					if (file.exists()) {
						documentToReturn = DocumentFile.fromFile(file);
						documentCache.put(localPath, documentToReturn);
						return documentToReturn;
					}
					return null;
				}
			}
		}

		String baseFolder = SafUtils.getBaseFolder(context, localPath);
		if (baseFolder == null) {
			Log.e("FludApplication", "baseFolder is null");
			File file = new File(localPath);
			if (file.exists()) {
				documentToReturn = DocumentFile.fromFile(file);
				documentCache.put(localPath, documentToReturn);
				return documentToReturn;
			}
			return null;
		}

		boolean out2;
		if (directoryCache.containsKey(localPath)) {
			out2 = directoryCache.get(baseFolder);
		} else {
			out2 = SafUtils.canAccessDirectly(new File(baseFolder));
			directoryCache.put(baseFolder, out2);
		}
		if (out2) {
			File file = new File(localPath);
			if (file.exists()) {
				documentToReturn = DocumentFile.fromFile(file);
				documentCache.put(localPath, documentToReturn);
				return documentToReturn;
			}
			return null;
		}

		// Find the closest ancestor of the path that is already cached
		String relativePath = localPath.substring(baseFolder.length());
		// Same ancestor search as in getNewFileDescriptor: it finds the deepest cached prefix of
		// localPath, or falls back to the tree root.
		String[] pathItems = relativePath.split(File.separator);
		int nextIndexLeft;

		int lengthOfRelativePath = 0;
		String beginningPath = baseFolder;
		String relativeLocalPath = localPath;
		for (nextIndexLeft = pathItems.length - 1; nextIndexLeft >= 0; nextIndexLeft--) {
			relativeLocalPath = localPath.substring(0, localPath.length() - lengthOfRelativePath);
			documentToReturn = documentCache.get(relativeLocalPath);
			if (documentToReturn != null) {
				beginningPath = relativeLocalPath;
				break;
			}
			lengthOfRelativePath += pathItems[nextIndexLeft].length() + 1;
		}

		if (documentToReturn == null) {
			Uri uri = SafUtils.getTreeUri(context, baseFolder);
			if (uri == null) {
				return null;
			}

			documentToReturn = DocumentFile.fromTreeUri(context, uri);
			if (documentToReturn == null) {
				return null;
			}

			// First time working with the SAF API, so cache the URI of the base folder
			documentCache.put(baseFolder, documentToReturn);

			nextIndexLeft = 0;
		} else {
			beginningPath = relativeLocalPath;
			++nextIndexLeft;
		}

		// Walk the remaining path items, caching each document on the way
		for (int j = nextIndexLeft; j < pathItems.length; j++) {
			// Empty items from leading or doubled separators are skipped.
			if (pathItems[j].length() == 0) {
				continue;
			}
			// Unlike the descriptor walk, a missing item is never created here.
			documentToReturn = documentToReturn.findFile(pathItems[j]);

			if (documentToReturn == null) {
				// Folder does not exist
				return null;
			}

			beginningPath = beginningPath + File.separator + pathItems[j];
			documentCache.put(beginningPath, documentToReturn);
		}

		return documentToReturn;
	}

	/**
	 * Creates an empty file, along with any missing SAF folders above it on the tree route. It
	 * returns 0 when the file was created or already exists, -2 when creation reports failure, and
	 * -13 on an IOException or a missing tree URI.
	 */
	public int createFile(String path) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			File file = new File(path);
			// An existing file falls through to return 0. An existing directory makes
			// createNewFile return false, which gives -2.
			if (!file.isFile()) {
				boolean result;
				try {
					result = file.createNewFile();
				} catch (IOException e) {
					return -13;
				}
				if (result) {
					return 0;
				} else {
					return -2;
				}
			}
		} else {
			if (path.length() > 1 && path.endsWith(File.separator)) {
				path = path.substring(0, path.length() - File.separator.length());
			}

			Context context = getApplicationContext();

			if (storageDirs != null) {
				for (File storageDir : storageDirs) {
					if (storageDir != null && path.startsWith(storageDir.getAbsolutePath())) {
						File file = new File(path);
						if (!file.isFile()) {
							boolean result;
							try {
								result = file.createNewFile();
							} catch (IOException e) {
								return -13;
							}
							if (result) {
								// Only newly created files are cached here. An existing file
								// returns 0 without being cached.
								documentCache.put(path, DocumentFile.fromFile(file));
								return 0;
							} else {
								return -2;
							}
						}
						return 0;
					}
				}
			}

			String baseFolder = SafUtils.getBaseFolder(context, path);
			if (baseFolder == null) {
				Log.e("FludApplication", "baseFolder is null");
				File file = new File(path);
				if (!file.isFile()) {
					boolean result;
					try {
						result = file.createNewFile();
					} catch (IOException e) {
						return -13;
					}
					if (result) {
						documentCache.put(path, DocumentFile.fromFile(file));
						return 0;
					} else {
						return -2;
					}
				}
				return 0;
			}

			boolean out2;
			if (directoryCache.containsKey(baseFolder)) {
				out2 = directoryCache.get(baseFolder);
			} else {
				out2 = SafUtils.canAccessDirectly(new File(baseFolder));
				directoryCache.put(baseFolder, out2);
			}
			if (out2) {
				File file = new File(path);
				if (!file.isFile()) {
					boolean result;
					try {
						result = file.createNewFile();
					} catch (IOException e) {
						return -13;
					}
					if (result) {
						documentCache.put(path, DocumentFile.fromFile(file));
						return 0;
					} else {
						return -2;
					}
				}
				return 0;
			}

			// Find the closest ancestor of the path that is already cached
			DocumentFile documentToShow = null;
			String relativePath = path.substring(baseFolder.length());
			// Ancestor search as in getDocumentFile, over path instead of localPath.
			String[] pathItems = relativePath.split(File.separator);
			int nextIndexLeft;

			int lengthOfRelativePath = 0;
			String beginningPath = baseFolder;
			String relativeLocalPath = path;
			for (nextIndexLeft = pathItems.length - 1; nextIndexLeft >= 0; nextIndexLeft--) {
				relativeLocalPath = path.substring(0, path.length() - lengthOfRelativePath);
				documentToShow = documentCache.get(relativeLocalPath);
				if (documentToShow != null) {
					beginningPath = relativeLocalPath;
					break;
				}
				lengthOfRelativePath += pathItems[nextIndexLeft].length() + 1;
			}

			if (documentToShow == null) {
				Uri targetUri = SafUtils.getTreeUri(context, baseFolder);
				if (targetUri == null) {
					return -13;
				}

				documentToShow = DocumentFile.fromTreeUri(context, targetUri);
				if (documentToShow == null) {
					return -13;
				}

				// First time working with the SAF API, so cache the URI of the base folder
				documentCache.put(baseFolder, documentToShow);

				nextIndexLeft = 0;
			} else {
				// We can skip a few iterations and keep going here
				beginningPath = relativeLocalPath;
				++nextIndexLeft;
			}

			// Create the missing folders and the file itself as the last path item
			for (int j = nextIndexLeft; j < pathItems.length; j++) {
				// Walks from the cached ancestor, creating missing folders and, as the last item,
				// the file.
				if (pathItems[j].length() == 0) {
					continue;
				}
				DocumentFile lastDocument = documentToShow.findFile(pathItems[j]);

				// An existing item in the last position is accepted whatever its kind, so an
				// existing directory there still returns 0.
				if (lastDocument == null) {
					if (j < pathItems.length - 1) {
						lastDocument = documentToShow.createDirectory(pathItems[j]);
					} else {
						lastDocument = documentToShow.createFile("application/octet-stream", pathItems[j]);
					}

					// A failed creation is reported as -2 here.
					if (lastDocument == null) {
						return -2;
					}
				}
				beginningPath = beginningPath + File.separator + pathItems[j];
				documentCache.put(beginningPath, lastDocument);
				documentToShow = lastDocument;
			}
		}

		return 0;
	}

	/**
	 * Moves a file or directory. Below Lollipop, and on Lollipop and later when both paths lie
	 * under storage directories, it uses commons-io. Otherwise it creates a matching destination
	 * through createFile or createDirectory and copies with copyDocument, deleting the source as
	 * it goes.
	 */
	public int rename(String source, String destination) {
		// Compares the strings only, so two spellings of the same path continue to the checks
		// below.
		if (source.equals(destination)) {
			return 0;
		}

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			File sourceFile = new File(source);
			if (!sourceFile.exists()) {
				return -2;
			}
			try {
				File destinationFile = new File(destination);
				if (destinationFile.equals(sourceFile)) {
					return 0;
				}
				// The existing destination is deleted first, because FileUtils.moveFile and
				// moveDirectory throw when the destination already exists.
				if (destinationFile.exists()) {
					destinationFile.delete();
				}
				if (sourceFile.isDirectory()) {
					FileUtils.moveDirectory(sourceFile, destinationFile);
				} else {
					FileUtils.moveFile(sourceFile, destinationFile);
				}
				return 0;
			} catch (IOException e) {
				Log.e("FludApplication", "IOException when moving file = " + e.getMessage());
			}
			return -13;
		}

		getApplicationContext();

		// Both flags carry over between loop iterations, so the source and destination may match
		// different storage directories.
		boolean inSourceDir = false, inDestinationDir = false;
		int rc;

		if (storageDirs != null) {
			for (File storageDir : storageDirs) {
				if (storageDir != null) {
					String storageDirPath = storageDir.getAbsolutePath();
					if (!inSourceDir && source.startsWith(storageDirPath)) {
						inSourceDir = true;
					}
					if (!inDestinationDir && destination.startsWith(storageDirPath)) {
						inDestinationDir = true;
					}
					if (inSourceDir && inDestinationDir) {
						// Both paths can be handled with plain file operations
						File sourceFile = new File(source);
						if (!sourceFile.exists()) {
							return -2;
						}
						try {
							File destinationFile = new File(destination);
							if (destinationFile.equals(sourceFile)) {
								return 0;
							}
							if (destinationFile.exists()) {
								destinationFile.delete();
								// The stale cached wrapper for the replaced destination is
								// dropped.
								documentCache.remove(destination);
							}
							if (sourceFile.isDirectory()) {
								FileUtils.moveDirectory(sourceFile, destinationFile);
							} else {
								FileUtils.moveFile(sourceFile, destinationFile);
							}
							return 0;
						} catch (IOException e) {
							return -13;
						}
					}
				}
			}
		}

		DocumentFile sourceFile;
		try {
			sourceFile = getDocumentFile(source);
		} catch (FileNotFoundException e) {
			return -2;
		}
		if (sourceFile == null) {
			return -2;
		}

		try {
			DocumentFile destinationFile = getDocumentFile(destination);

			// A directory source needs a directory at the destination, so any destination of
			// another kind is deleted and a directory is created.
			if (sourceFile.isDirectory() && (destinationFile == null || !destinationFile.isDirectory())) {
				// Make sure that a directory exists at the destination when copying a directory
				if (destinationFile != null) {
					destinationFile.delete();
					destinationFile = null;
				}
				// Without this, createDirectory would find the cached wrapper for the deleted
				// destination in its ancestor search and return 0 without creating anything. The
				// same applies to createFile below.
				documentCache.remove(destination);
				rc = createDirectory(destination);
				if (rc != 0) {
					return rc;
				}
			} else if (sourceFile.isFile() && (destinationFile == null || !destinationFile.isFile())) {
				// Create a file if we are copying a single file
				if (destinationFile != null) {
					destinationFile.delete();
					destinationFile = null;
				}
				documentCache.remove(destination);
				rc = createFile(destination);
				if (rc != 0) {
					return rc;
				}
			}

			// A destination created above is looked up again to get a handle to it.
			if (destinationFile == null) {
				// Look the destination up again, as it may have just been created
				destinationFile = getDocumentFile(destination);

				if (destinationFile == null) {
					return -13;
				}
			}

			ContentResolver contentResolver = getContentResolver();

			// With deleteOriginal set, each source file is deleted right after its own copy. If a
			// copy fails partway, entries already copied have been removed from the source.
			int contentRC = copyDocument(contentResolver, sourceFile, destinationFile, true);

			// Drop cached documents under the source, as they may have been deleted
			String sourceKey = source.length() > 1 && source.endsWith(File.separator) ?
				source.substring(0, source.length() - File.separator.length()) : source;
			// Iterates over the snapshot copy so entries can be removed during the loop. For
			// source "/a/b" this removes "/a/b" and "/a/b/c" but keeps "/a/bc".
			for (String key : documentCache.snapshot().keySet()) {
				if (key.equals(sourceKey) || key.startsWith(sourceKey + File.separator)) {
					documentCache.remove(key);
				}
			}

			if (contentRC == 0) {
				return 0;
			} else {
				return contentRC;
			}
		} catch (FileNotFoundException e) {
			return -13;
		}
	}

	/**
	 * Creates a directory and any missing parents. It returns 0 when the directory exists
	 * afterwards, -13 when it cannot be made or the tree URI is missing, and -2 when a SAF folder
	 * creation fails.
	 */
	public int createDirectory(String path) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			File file = new File(path);
			// A false from mkdirs is still success when the directory now exists, for example if
			// something else created it in the meantime.
			if (!file.isDirectory() && !file.mkdirs()) {
				if (file.isDirectory()) {
					return 0;
				}
				return -13;
			}
		} else {
			if (path.length() > 1 && path.endsWith(File.separator)) {
				path = path.substring(0, path.length() - File.separator.length());
			}

			Context context = getApplicationContext();

			if (storageDirs != null) {
				for (File storageDir : storageDirs) {
					if (storageDir != null && path.startsWith(storageDir.getAbsolutePath())) {
						File file = new File(path);
						if (!file.isDirectory()) {
							if (!file.mkdirs() && !file.isDirectory()) {
								return -13;
							}
							// Only newly made directories are cached. An existing one returns 0
							// without a cache entry.
							documentCache.put(path, DocumentFile.fromFile(file));
						}
						return 0;
					}
				}
			}

			String baseFolder = SafUtils.getBaseFolder(context, path);
			if (baseFolder == null) {
				Log.e("FludApplication", "baseFolder is null");
				File file = new File(path);
				if (!file.isDirectory()) {
					if (!file.mkdirs() && !file.isDirectory()) {
						return -13;
					}
					documentCache.put(path, DocumentFile.fromFile(file));
				}
				return 0;
			}

			boolean out2;
			if (directoryCache.containsKey(baseFolder)) {
				out2 = directoryCache.get(baseFolder);
			} else {
				out2 = SafUtils.canAccessDirectly(new File(baseFolder));
				directoryCache.put(baseFolder, out2);
			}

			if (out2) {
				File file = new File(path);
				if (!file.isDirectory()) {
					if (!file.mkdirs() && !file.isDirectory()) {
						return -13;
					}
					// Keep the file or folder cached
					documentCache.put(path, DocumentFile.fromFile(file));
				}
				return 0;
			}

			DocumentFile documentToShow = null;

			// Find the closest ancestor of the path that is already cached
			String relativePath = path.substring(baseFolder.length());
			// Ancestor search as in the other methods.
			String[] pathItems = relativePath.split(File.separator);
			int nextIndexLeft;

			int lengthOfRelativePath = 0;
			String beginningPath = baseFolder;
			String relativeLocalPath = path;
			for (nextIndexLeft = pathItems.length - 1; nextIndexLeft >= 0; nextIndexLeft--) {
				relativeLocalPath = path.substring(0, path.length() - lengthOfRelativePath);
				documentToShow = documentCache.get(relativeLocalPath);
				if (documentToShow != null) {
					beginningPath = relativeLocalPath;
					break;
				}
				lengthOfRelativePath += pathItems[nextIndexLeft].length() + 1;
			}

			if (documentToShow == null) {
				Uri targetUri = SafUtils.getTreeUri(context, baseFolder);
				if (targetUri == null) {
					return -13;
				}

				documentToShow = DocumentFile.fromTreeUri(context, targetUri);

				if (documentToShow == null) {
					return -13;
				}

				// First time working with the SAF API, so cache the URI of the base folder
				documentCache.put(baseFolder, documentToShow);

				nextIndexLeft = 0;
			} else {
				// We can skip a few iterations and keep going here
				beginningPath = relativeLocalPath;
				++nextIndexLeft;
			}

			for (int j = nextIndexLeft; j < pathItems.length; j++) {
				if (pathItems[j].length() == 0) {
					continue;
				}
				DocumentFile foundDocument = documentToShow.findFile(pathItems[j]);

				// Existing items are reused, so calling this on a directory that already exists
				// walks the path and returns 0 without creating anything.
				if (foundDocument != null) {
					beginningPath = beginningPath + File.separator + pathItems[j];
					documentCache.put(beginningPath, foundDocument);
					documentToShow = foundDocument;
					continue;
				}

				foundDocument = documentToShow.createDirectory(pathItems[j]);
				if (foundDocument == null) {
					return -2;
				}
				beginningPath = beginningPath + File.separator + pathItems[j];
				documentCache.put(beginningPath, foundDocument);
				documentToShow = foundDocument;
			}
		}

		return 0;
	}

	/**
	 * Deletes one file or directory. It returns -2 when it is missing, and on the plain-file
	 * routes -13 when File.delete fails, which includes non-empty directories.
	 */
	public int remove(String path) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			File file = new File(path);
			if (file.exists()) {
				if (!file.delete()) {
					return -13;
				}
				return 0;
			} else {
				return -2;
			}
		} else {
			if (path.length() > 1 && path.endsWith(File.separator)) {
				path = path.substring(0, path.length() - File.separator.length());
			}

			// A cached document is deleted directly, before any storage-directory or base-folder
			// check.
			DocumentFile documentToShow = documentCache.get(path);
			if (documentToShow != null) {
				if (!documentToShow.exists()) {
					return -2;
				}

				if (!documentToShow.delete()) {
					return -13;
				}

				documentCache.remove(path);

				return 0;
			}

			Context context = getApplicationContext();

			if (storageDirs != null) {
				for (File storageDir : storageDirs) {
					if (storageDir != null && path.startsWith(storageDir.getAbsolutePath())) {
						File file = new File(path);
						if (file.exists()) {
							if (!file.delete()) {
								return -13;
							}
							documentCache.remove(path);
							return 0;
						} else {
							return -2;
						}
					}
				}
			}

			String baseFolder = SafUtils.getBaseFolder(context, path);
			if (baseFolder == null) {
				Log.e("FludApplication", "baseFolder is null");
				File file = new File(path);
				if (file.exists()) {
					if (!file.delete()) {
						return -13;
					}
					documentCache.remove(path);
					return 0;
				} else {
					return -2;
				}
			}

			boolean out2;
			if (directoryCache.containsKey(baseFolder)) {
				out2 = directoryCache.get(baseFolder);
			} else {
				out2 = SafUtils.canAccessDirectly(new File(baseFolder));
				directoryCache.put(baseFolder, out2);
			}
			if (out2) {
				File file = new File(path);
				if (file.exists()) {
					if (!file.delete()) {
						return -13;
					}
					documentCache.remove(path);
					return 0;
				} else {
					return -2;
				}
			}

			// Find the closest ancestor of the path that is already cached
			String relativePath = path.substring(baseFolder.length());
			// Ancestor search followed by a lookup-only walk: any missing item gives -2 and
			// nothing is created.
			String[] pathItems = relativePath.split(File.separator);
			int nextIndexLeft;

			String beginningPath = baseFolder;
			String relativeLocalPath = path;
			int lengthOfRelativePath = 0;
			for (nextIndexLeft = pathItems.length - 1; nextIndexLeft >= 0; nextIndexLeft--) {
				relativeLocalPath = path.substring(0, path.length() - lengthOfRelativePath);
				documentToShow = documentCache.get(relativeLocalPath);
				if (documentToShow != null) {
					beginningPath = relativeLocalPath;
					break;
				}
				lengthOfRelativePath += pathItems[nextIndexLeft].length() + 1;
			}

			if (documentToShow == null) {
				Uri targetUri = SafUtils.getTreeUri(context, baseFolder);
				if (targetUri == null) {
					return -13;
				}

				documentToShow = DocumentFile.fromTreeUri(context, targetUri);

				if (documentToShow == null) {
					return -13;
				}

				// First time working with the SAF API, so cache the URI of the base folder
				documentCache.put(baseFolder, documentToShow);

				nextIndexLeft = 0;
			} else {
				// We can skip a few iterations and keep going here
				beginningPath = relativeLocalPath;
				++nextIndexLeft;
			}

			for (int j = nextIndexLeft; j < pathItems.length; j++) {
				if (pathItems[j].length() == 0) {
					continue;
				}
				documentToShow = documentToShow.findFile(pathItems[j]);

				if (documentToShow == null) {
					return -2;
				}

				beginningPath = beginningPath + File.separator + pathItems[j];
				documentCache.put(beginningPath, documentToShow);
			}


			// A failed SAF deletion is reported as -2 here.
			if (!documentToShow.delete()) {
				return -2;
			}

			// Only the path's own cache entry is removed. Entries cached under it as a prefix are
			// kept.
			documentCache.remove(path);

			return 0;
		}
	}

	/**
	 * Sets up crash handling, storage directories, preference migration and the theme. It must run
	 * before any path method on KitKat and later, because those methods read storageDirs and
	 * directoryCache.
	 */
	@Override
	public void onCreate() {
		final CustomizedExceptionHandler customizedExceptionHandler =
				new CustomizedExceptionHandler("/storage/emulated/0/");
		// The handler is installed before super.onCreate, so it also receives anything thrown
		// during the rest of this method on this thread.
		Thread.setDefaultUncaughtExceptionHandler(customizedExceptionHandler);

		super.onCreate();

		int currentAPI = Build.VERSION.SDK_INT;
		if (currentAPI >= Build.VERSION_CODES.KITKAT) {
			this.storageDirs = getExternalFilesDirs(null);
			if (this.storageDirs != null) {
				// Index 0 is replaced with the root of primary external storage, so every path on
				// that volume counts as directly accessible.
				this.storageDirs[0] = Environment.getExternalStorageDirectory();
				// Drop the trailing "files" folder from the app folders on the other volumes
				for (int i = 1; i < this.storageDirs.length; i++) {
					// getExternalFilesDirs returns each volume's app folder ending in "files". For
					// example "/storage/X/Android/data/p/files" becomes
					// "/storage/X/Android/data/p".
					if (this.storageDirs[i] != null) {
						String directoryName = this.storageDirs[i].getAbsolutePath();
						if (directoryName.length() > "/files".length() &&
								directoryName.endsWith("/files")) {
							directoryName = directoryName.substring(0, directoryName.length() -
									"/files".length());
						} else if (directoryName.length() > "/files/".length() &&
								directoryName.endsWith("/files/")) {
							directoryName = directoryName.substring(0, directoryName.length() -
									"/files/".length());
						}
						this.storageDirs[i] = new File(directoryName);
					}
				}
				// Below KitKat directoryCache stays null, but only the Lollipop-and-later branches
				// read it.
				this.directoryCache = new ArrayMap<>(
						this.storageDirs.length);
			} else {
				this.directoryCache = new ArrayMap<>(2);
			}
		}

		final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
		int oldVersion = pref.getInt("key_last_version", -1);
		// Also runs on a fresh install, where the stored value is -1: that case only writes the
		// version, and no theme migration is done.
		if (oldVersion < 2000097) {
			// We want to upgrade from the previous versions
			final SharedPreferences.Editor editor = pref.edit();
			editor.putInt("key_last_version", 2000097);
			if (oldVersion >= 0) {
				Log.i("FludApplication", "Upgrading version from " + oldVersion + " to 2000097");
				if (oldVersion <= 40) {
					// Versions up to 40 stored the theme with other values
					byte theme = Byte.parseByte(pref.getString("theme", Byte.toString((byte) 0)));
					if (theme == 2) {
						theme = 1;
					} else if (theme == 1) {
						theme = 0;
					}
					editor.putString("theme", Byte.toString(theme));
				}
			}
			editor.apply();
		}
		// editor.apply updates the in-memory preferences immediately, so applyTheme already reads
		// the migrated theme.
		applyTheme(pref);
	}
}
