/*
 * Holds a fixed lookup table that maps a slot position to a list of attribute keys, where a null
 * slot lists no keys. The small key arrays are built once, and several of them are referenced by
 * more than one slot. The table therefore holds shared references rather than separate copies for
 * each slot.
 */
package vrts.nbu.admin.policymgmt.dialogs.attributes;

public class AttributeDependencies
{

    /**
     * Referenced at slots 21, 22 and 36 of the table below, so those three slots read the same
     * three keys in the same order.
     */
    private static final AttributeKey fi_dependency[] =
    {
        AttributeKey.FROZEN_IMAGE, AttributeKey.ENABLE_ACCELERATOR,
        AttributeKey.USE_RD
    };
    /**
     * Referenced at both slots 7 and 8; each of them yields FROZEN_IMAGE, OFFHOST_BACKUP_OPTION
     * and DATA_MOVER.
     */
    private static final AttributeKey fi_obo_dm_dependency[] =
    {
        AttributeKey.FROZEN_IMAGE, AttributeKey.OFFHOST_BACKUP_OPTION, AttributeKey.DATA_MOVER
    };
    private static final AttributeKey pob_rs_dependency[] =
    {
        AttributeKey.PERFORM_OFFHOST_BACKUP, AttributeKey.RETAIN_SNAPSHOTS, AttributeKey.HYPER_V
    };
    private static final AttributeKey obo_dm_dependency[] =
    {
        AttributeKey.OFFHOST_BACKUP_OPTION, AttributeKey.DATA_MOVER, AttributeKey.BLI, AttributeKey.FROZEN_IMAGE
    };
    /**
     * Referenced at slots 9 and 12.
     */
    private static final AttributeKey obo_dm_bmr_dependency[] =
    {
        AttributeKey.OFFHOST_BACKUP_OPTION, AttributeKey.DATA_MOVER, AttributeKey.BMR
    };
    private static final AttributeKey bli_obo_dm_rs_dependency[] =
    {
        AttributeKey.BLI, AttributeKey.OFFHOST_BACKUP_OPTION, AttributeKey.DATA_MOVER, AttributeKey.RETAIN_SNAPSHOTS
    };
    private static final AttributeKey ckp_fi_obo_dm_ms_bmr_dependency[] =
    {
        AttributeKey.CHECKPOINT_RESTART, AttributeKey.FROZEN_IMAGE, AttributeKey.OFFHOST_BACKUP_OPTION, AttributeKey.DATA_MOVER, AttributeKey.MULTISTREAM, AttributeKey.BMR
    };
    private static final AttributeKey bli_dm_dependency[] =
    {
        AttributeKey.BLI, AttributeKey.DATA_MOVER
    };
    private static final AttributeKey act_dependency[] =
    {
        AttributeKey.ACTIVE
    };
    /**
     * This one-key array is referenced at slots 24, 25 and 30.
     */
    private static final AttributeKey obo_dependency[] =
    {
        AttributeKey.OFFHOST_BACKUP_OPTION
    };
    private static final AttributeKey hyper_dependency[] =
    {
        AttributeKey.RETAIN_SNAPSHOTS, AttributeKey.CHECKPOINT_RESTART
    };
    private static final AttributeKey tir_bmr_dependency[] =
    {
        AttributeKey.TIR, AttributeKey.BMR
    };
    private static final AttributeKey ckp_fi_dependency[] =
    {
        AttributeKey.CHECKPOINT_RESTART, AttributeKey.FROZEN_IMAGE, AttributeKey.GRANULAR_RESTORE
    };
    /**
     * The longest list, with six keys, reached only through slot 17.
     */
    private static final AttributeKey bmr_dependency[] =
    {
        AttributeKey.BMR, AttributeKey.BLI, AttributeKey.HYPER_V, AttributeKey.RETAIN_SNAPSHOTS, AttributeKey.ENABLE_ACCELERATOR, AttributeKey.USE_RD
    };
    private static final AttributeKey enc_fi_bli_dependency[] =
    {
        AttributeKey.ENCRYPTION, AttributeKey.FROZEN_IMAGE, AttributeKey.BLI
    };
    private static final AttributeKey client_direct_dependency[] =
    {
        AttributeKey.CLIENT_DIRECT
    };
    private static final AttributeKey indexing[] =
    {
        AttributeKey.INDEXING
    };
    private static final AttributeKey exchange_src_dependency[] =
    {
        AttributeKey.FROZEN_IMAGE
    };
    private static final AttributeKey useRD_dependency[] =
    {
        AttributeKey.ENABLE_ACCELERATOR
    };

    /**
     * Indexed by position, with 39 slots numbered 0 to 38; an index outside that range throws
     * ArrayIndexOutOfBoundsException. Slots 0 to 6, 14, 16, 27 to 29, 32 and 37 hold null, so a
     * caller must check for null before reading a slot's length. For example, dependencies[38] is
     * useRD_dependency, holding only ENABLE_ACCELERATOR. The final modifier fixes only the outer
     * reference, so slots and inner arrays can still be written, and a write to a shared inner
     * array shows in every slot that refers to it.
     */
    public static final AttributeKey dependencies[][] =
    {
        null, null, null, null, null, null, null, fi_obo_dm_dependency, fi_obo_dm_dependency, obo_dm_bmr_dependency,
        tir_bmr_dependency, obo_dm_dependency, obo_dm_bmr_dependency, ckp_fi_obo_dm_ms_bmr_dependency, null,
        bli_dm_dependency, null, bmr_dependency, bli_obo_dm_rs_dependency, act_dependency, ckp_fi_dependency,
        fi_dependency, fi_dependency, pob_rs_dependency, obo_dependency, obo_dependency, enc_fi_bli_dependency,
        null, null, null, obo_dependency, hyper_dependency, null, exchange_src_dependency, client_direct_dependency,
        indexing, fi_dependency, null, useRD_dependency
    };
}
