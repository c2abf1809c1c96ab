/*
 * Stand-in for the showcase-view library (not served by any registry here): only what the app
 * calls. Where a touch dismisses the guide.
 */
package smartdevelop.ir.eram.showcaseviewlib.config;

public enum DismissType {
    anywhere, targetView
}
