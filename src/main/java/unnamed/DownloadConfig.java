package unnamed;

/**
 * Switches of the download provider.
 */
public class DownloadConfig {

    /**
     * Verbose logging of the download receiver and service.
     */
    public static boolean debug = false;
}
