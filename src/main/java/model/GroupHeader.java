package model;

/** The header of a group of users: how many and the day they changed. */
public class GroupHeader {
    public int count;
    public long time;
}
