package pellevo.doqwsas.sworddd.utils;

import android.content.Context;
import android.net.Uri;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Here are files read by their uri
 */
public class FileHelper {

    /**
     * This method reads the whole text behind an uri through the content resolver
     *
     * @return the text or null if it can't be read
     */
    public static String getTextFromUri(Context context, Uri uri) {
        StringBuilder text = new StringBuilder();

        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getContentResolver().openInputStream(uri)))) {
            String line;
            while ((line = reader.readLine()) != null) {
                text.append(line).append('\n');
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return text.toString();
    }
}
