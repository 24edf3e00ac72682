package com.jidesoft.rss;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.URL;

/**
 * Common stream utilities.
 */
class StreamUtils {
    /**
     * Retrieve bytes for a specified URL.
     *
     * @param url the URL to download bytes from.
     * @throws java.io.IOException for any exception during downloading.
     */
    public static byte[] getBytes(URL url) throws IOException {
        try (InputStream in = url.openStream()) {
            return loadBytes(in);
        }
    }

    /**
     * Retrieve bytes from a input stream.
     */
    public static byte[] loadBytes(InputStream in) throws IOException {
        // Starts empty, so an empty stream gives a zero-length array, never null.
        byte[] buf = new byte[0];
        byte[] tmp = new byte[4096]; // temporary buffer
        int nelem;
        // read returns -1 only at end of stream. A return of 0 adds nothing and the loop goes on.
        while ((nelem = in.read(tmp)) >= 0) {
            // Each chunk copies the whole buffer again, so total work grows with the square of the
            // size. For example 3 chunks of 4096 bytes copy 4096 + 8192 + 12288 bytes.
            byte[] b = new byte[buf.length + nelem];
            System.arraycopy(buf, 0, b, 0, buf.length);
            System.arraycopy(tmp, 0, b, buf.length, nelem);
            buf = b;
        }
        return buf;
    }

    /**
     * Replaces line breaks and '|' characters with spaces; null becomes an empty string.
     */
    public static String toDbString(String str) {
        // '|' and '\n' are removed, so the result can sit in a line- and pipe-delimited record.
        return (str == null) ? "" : (str.replace('\n', ' ').replace('|', ' '));
    }

    /**
     * Download a resource to specified path.
     */
    public static void download(String url, String target) throws IOException {
        download(new URL(url), target);
    }

    public static void download(URL url, String target) throws IOException {
        byte[] bytes = getBytes(url);
        // The whole body is read into memory before the target file is opened. A failed download
        // therefore never creates or truncates the file.
        try (OutputStream out = new FileOutputStream(target)) {
            out.write(bytes);
            out.flush();
        }
    }

    /**
     * Helper method to covert a Serializable object to bytes.
     *
     * @param obj Serializable object
     * @return bytes representing the object
     * @throws java.io.IOException for any exception during serialization.
     */
    public static byte[] objectToBytes(Serializable obj) throws IOException {
        ByteArrayOutputStream bos
                = new ByteArrayOutputStream(512);
        ObjectOutputStream oos
                = new ObjectOutputStream(bos);
        oos.writeObject(obj);
        // Closing flushes the object stream, so toByteArray sees all the written bytes.
        oos.close();
        return bos.toByteArray();
    }

    /**
     * Helper method to covert bytes of Serializable object to its object.
     *
     * @param bytes bytes representing Serializable object
     * @return Serializable object
     * @throws java.io.IOException for any exception during deserialization.
     */
    public static Object bytesToObject(byte[] bytes) throws IOException {
        ByteArrayInputStream bais
                = new ByteArrayInputStream(bytes);
        ObjectInputStream ois
                = new ObjectInputStream(bais);
        Object obj = null;
        try {
            obj = ois.readObject();
        } catch (ClassNotFoundException cnfe) {
            // Only the message is kept, so callers see one IOException type. The original cause is
            // dropped.
            throw new IOException(cnfe.getMessage());
        } finally {
            // Runs on both the normal and the exception path.
            ois.close();
        }
        return obj;
    }
}
