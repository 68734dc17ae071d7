package id.indi.lazismu;

/**
 * A news post, opened from the news list with only the extra "url": the web screen under its own
 * name.
 */
public class KabarTerbaru extends BayarTunai {
}
