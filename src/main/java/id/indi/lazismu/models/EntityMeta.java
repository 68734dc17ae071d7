package id.indi.lazismu.models;

/**
 * The "meta" object of a user. Nothing reads its members.
 */
public class EntityMeta {
}
