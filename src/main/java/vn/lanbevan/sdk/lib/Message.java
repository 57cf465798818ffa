package vn.lanbevan.sdk.lib;

/**
 * A message that the SDK shows to the user; ModelReturnMessage pairs one with a tag.
 */
public class Message {
}
