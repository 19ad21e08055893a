package model;

/**
 * The kinds of sticker pack folders: the user's own packs, folders the user made, and packs
 * brought in from another app.
 */
public enum PackFolderType {
    MY_PACKS,
    CUSTOM,
    THIRD_APP
}
