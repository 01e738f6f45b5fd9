/*
 * Stand-in: part of the stand-in master server (stubs/server), no part of the product.
 */
package standin.server.corba;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.LongHolder;

import Symantec.NetBackup.SL.ControlFacet;
import Symantec.NetBackup.SL.ControlFacetHelper;
import Symantec.NetBackup.SL.ModifiableFacet;
import Symantec.NetBackup.SL.ModifiableFacetHelper;
import Symantec.NetBackup.SL.NBSLOpException;
import Symantec.NetBackup.SL.QueryableFacet;
import Symantec.NetBackup.SL.QueryableFacetHelper;
import Symantec.NetBackup.SL.DeviceMgmt.RobotInfo;
import Symantec.NetBackup.SL.DeviceMgmt.RobotInfoHelper;
import Symantec.NetBackup.SL.MediaMgmt.MediaManagerPOA;
import Symantec.NetBackup.SL.MediaMgmt.VolumeGroupInfo;
import Symantec.NetBackup.SL.MediaMgmt.VolumeGroupInfoIterator;
import Symantec.NetBackup.SL.MediaMgmt.VolumeGroupInfoIteratorHelper;
import Symantec.NetBackup.SL.MediaMgmt.VolumeGroupInfoIteratorPOA;
import Symantec.NetBackup.SL.MediaMgmt.VolumeInfo;
import Symantec.NetBackup.SL.MediaMgmt.VolumeInfoCFPOA;
import Symantec.NetBackup.SL.MediaMgmt.VolumeInfoIterator;
import Symantec.NetBackup.SL.MediaMgmt.VolumeInfoIteratorHelper;
import Symantec.NetBackup.SL.MediaMgmt.VolumeInfoIteratorPOA;
import Symantec.NetBackup.SL.MediaMgmt.VolumeInfoMFPOA;
import Symantec.NetBackup.SL.MediaMgmt.VolumeInfoQFPOA;
import Symantec.NetBackup.SL.MediaMgmt.VolumeInfo_add;
import Symantec.NetBackup.SL.MediaMgmt.VolumeInfo_addHelper;
import Symantec.NetBackup.SL.MediaMgmt.VolumeInfo_update;
import Symantec.NetBackup.SL.MediaMgmt.VolumeInfo_updateHelper;
import Symantec.NetBackup.SL.MediaMgmt.VolumePoolInfo;
import Symantec.NetBackup.SL.MediaMgmt.VolumePoolInfoIterator;
import Symantec.NetBackup.SL.MediaMgmt.VolumePoolInfoIteratorHelper;
import Symantec.NetBackup.SL.MediaMgmt.VolumePoolInfoIteratorPOA;
import Symantec.NetBackup.SL.MediaMgmt.VolumePoolInfo_in;
import Symantec.NetBackup.SL.MediaMgmt.VolumePoolInfo_inHelper;
import vrts.nbu.admin.icache.ValueFactoryImpl;
import vrts.nbu.admin.icache.common.RobotInfoValueFactoryImpl;
import vrts.nbu.admin.icache.common.VolumeInfoAdditionValueFactoryImpl;
import vrts.nbu.admin.icache.common.VolumeInfoUpdateValueFactoryImpl;

/**
 * The media manager and its facets over the media database: the tables {@code volumes},
 * {@code volume_pools} and {@code media_types} (see handlers/MediaCommands). The query facet
 * lists volumes, pools and groups (a group is the volumes of one group name); the modifiable facet
 * adds, changes and deletes them and sets the media owner; the control facet freezes, unfreezes,
 * suspends and unsuspends media (the volume's {@code frozen} and {@code suspended} flags).
 */
final class MediaManagerServant extends MediaManagerPOA {

    static final String VOLUMES = "volumes";
    static final String POOLS = "volume_pools";

    /** Values handed out per iterator page. */
    static final int PAGE = 100;
    /** No such media, pool or group. */
    static final int NO_MEDIA = 35;
    /** The media holds backups, or the owner is not known. */
    static final int NOT_ALLOWED = 93;

    private static final AtomicInteger ITERATORS = new AtomicInteger();

    private final HostSessionServant session;

    MediaManagerServant(HostSessionServant session) {
        this.session = session;
        session.services().registerValueFactory(VolumeInfo_addHelper.id(),
                new VolumeInfoAdditionValueFactoryImpl(VolumeInfo_addHelper.id()));
        session.services().registerValueFactory(VolumeInfo_updateHelper.id(),
                new VolumeInfoUpdateValueFactoryImpl(VolumeInfo_updateHelper.id()));
        session.services().registerValueFactory(VolumePoolInfo_inHelper.id(),
                new ValueFactoryImpl(VolumePoolInfo_inHelper.id()));
        session.services().registerValueFactory(RobotInfoHelper.id(),
                new RobotInfoValueFactoryImpl(RobotInfoHelper.id()));
    }

    @Override
    public ControlFacet volumeInfoCF() {
        return ControlFacetHelper.narrow(session.object("VolumeInfoCF", Control::new));
    }

    @Override
    public ModifiableFacet volumeInfoMF() {
        return ModifiableFacetHelper.narrow(session.object("VolumeInfoMF", Modify::new));
    }

    @Override
    public QueryableFacet volumeInfoQF() {
        return QueryableFacetHelper.narrow(session.object("VolumeInfoQF", Query::new));
    }

    // ------------------------------------------------------------------ values

    static VolumeInfo volume(Map<String, String> v) {
        VolumeInfo info = new VolumeInfo() {};
        info.mediaID = v.get("media_id");
        info.mediaIDPartner = text(v.get("partner"));
        info.mediaType = text(v.get("media_type"));
        info.barcode = text(v.get("barcode"));
        info.robotHost = text(v.get("robot_host"));
        info.robotType = v.getOrDefault("robot_type", "NONE");
        info.robotNumber = (int) number(v.get("robot_number"), -1);
        info.slotNumber = (int) number(v.get("slot"), 0);
        info.volumeGroupName = text(v.get("group"));
        info.volumePoolName = text(v.get("pool"));
        info.volumePoolNumber = number(v.get("pool_number"), 0);
        info.numMounts = (int) number(v.get("mounts"), 0);
        info.maxMounts = (int) number(v.get("max_mounts"), 0);
        info.cleaningCount = (int) number(v.get("cleanings"), 0);
        info.unixDateCreated = number(v.get("created"), 0);
        info.unixDateAssigned = number(v.get("assigned"), 0);
        info.unixDateFirstMount = number(v.get("first_mount"), 0);
        info.unixDateLastMount = number(v.get("last_mount"), 0);
        info.unixDateExpiration = number(v.get("expiration"), 0);
        info.status = (int) number(v.get("status"), 0);
        info.offsiteLocation = text(v.get("offsite_location"));
        info.unixDateOffsiteSent = number(v.get("offsite_sent"), 0);
        info.unixDateOffsiteReturn = number(v.get("offsite_return"), 0);
        info.offsiteSlot = (int) number(v.get("offsite_slot"), 0);
        info.offsiteSessionID = (int) number(v.get("offsite_session"), 0);
        info.vaultContainerID = text(v.get("vault_container"));
        info.description = text(v.get("description"));
        info.mediaOwner = text(v.get("owner"));
        info.originHost = text(v.get("origin_host"));
        return info;
    }

    static VolumePoolInfo pool(Map<String, String> p) {
        VolumePoolInfo info = new VolumePoolInfo() {};
        info.volumePoolName = p.get("name");
        info.volumePoolNumber = (int) number(p.get("number"), -1);
        info.hostName = p.getOrDefault("host", "ANYHOST");
        info.userName = p.getOrDefault("user", "-2");
        info.groupName = p.getOrDefault("group", "-2");
        info.description = text(p.get("description"));
        info.isScratchPool = "1".equals(p.get("scratch"));
        info.isCatalogPool = "1".equals(p.get("catalog"));
        info.maxPartFull = number(p.get("max_partial_full"), 0);
        return info;
    }

    /** The volume groups: each group name with its robot, media type and number of volumes. */
    private List<VolumeGroupInfo> groups() {
        Map<String, VolumeGroupInfo> groups = new TreeMap<>();
        for (Map<String, String> v : session.state().list(VOLUMES)) {
            String name = v.get("group");
            if (name == null || name.isEmpty() || name.equals("---")) {
                continue;
            }
            VolumeGroupInfo g = groups.get(name);
            if (g == null) {
                g = new VolumeGroupInfo() {};
                g.volumeGroupName = name;
                g.robotType = v.getOrDefault("robot_type", "NONE");
                g.robotNumber = (int) number(v.get("robot_number"), -1);
                g.robotHost = text(v.get("robot_host"));
                g.mediaType = text(v.get("media_type"));
                groups.put(name, g);
            }
            g.volumeCount++;
        }
        return new ArrayList<>(groups.values());
    }

    private List<Map<String, String>> volumesWhere(String key, String value) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> v : session.state().list(VOLUMES)) {
            if (value == null || value.equals(v.get(key))) {
                list.add(v);
            }
        }
        return list;
    }

    private VolumeInfoIterator volumeIterator(List<Map<String, String>> rows, IntHolder count) {
        List<VolumeInfo> values = new ArrayList<>();
        for (Map<String, String> v : rows) {
            values.add(volume(v));
        }
        count.value = values.size();
        return VolumeInfoIteratorHelper.narrow(session.object("VolumeInfoIterator-" + ITERATORS.incrementAndGet(),
                () -> new Volumes(values)));
    }

    /** The volume of the ID; NBSLOpException when there is none. */
    private Map<String, String> existing(String mediaId) throws NBSLOpException {
        Map<String, String> v = session.state().find(VOLUMES, "media_id", mediaId);
        if (v == null) {
            throw Faults.opFailed(session.master(), NO_MEDIA, "Media " + mediaId + " does not exist in the media database.");
        }
        return v;
    }

    private void change(String mediaId, String key, String value) {
        Map<String, String> change = new LinkedHashMap<>();
        change.put(key, value);
        session.state().change(VOLUMES, "media_id", mediaId, change, session.user());
    }

    static String text(String s) {
        return s == null ? "" : s;
    }

    static long number(String s, long otherwise) {
        try {
            return Long.parseLong(s == null ? "" : s.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    // ------------------------------------------------------------------ facets

    /** Lists volumes, pools and volume groups. */
    final class Query extends VolumeInfoQFPOA {

        @Override
        public VolumeGroupInfo aVolumeGroupInfo(String groupName) throws NBSLOpException {
            for (VolumeGroupInfo g : groups()) {
                if (g.volumeGroupName.equals(groupName)) {
                    return g;
                }
            }
            throw Faults.opFailed(session.master(), NO_MEDIA, "Volume group " + groupName + " does not exist.");
        }

        @Override
        public VolumeGroupInfoIterator allVolumeGroupInfo(IntHolder count) {
            List<VolumeGroupInfo> groups = groups();
            count.value = groups.size();
            return VolumeGroupInfoIteratorHelper.narrow(session.object(
                    "VolumeGroupInfoIterator-" + ITERATORS.incrementAndGet(), () -> new Groups(groups)));
        }

        @Override
        public VolumePoolInfoIterator allVolumePoolInfo(IntHolder count) {
            List<VolumePoolInfo> pools = new ArrayList<>();
            for (Map<String, String> p : session.state().list(POOLS)) {
                pools.add(pool(p));
            }
            count.value = pools.size();
            return VolumePoolInfoIteratorHelper.narrow(session.object(
                    "VolumePoolInfoIterator-" + ITERATORS.incrementAndGet(), () -> new Pools(pools)));
        }

        @Override
        public VolumeInfoIterator allVolumesofAGroup(String groupName, IntHolder count) {
            return volumeIterator(volumesWhere("group", groupName), count);
        }

        @Override
        public VolumeInfoIterator allVolumesofAPool(String poolName, IntHolder count) {
            return volumeIterator(volumesWhere("pool", poolName), count);
        }

        @Override
        public VolumeInfo avolumeInfo(String mediaId) throws NBSLOpException {
            return volume(existing(mediaId));
        }

        @Override
        public VolumePoolInfo avolumePoolInfo(String poolName) throws NBSLOpException {
            Map<String, String> p = session.state().find(POOLS, "name", poolName);
            if (p == null) {
                throw Faults.opFailed(session.master(), NO_MEDIA, "Volume pool " + poolName + " does not exist.");
            }
            return pool(p);
        }

        /** All volumes (the stand-in keeps no change history); p1 is set to the server's time. */
        @Override
        public VolumeInfoIterator changedVolumeInfo(long since, LongHolder now, BooleanHolder isScratchPool,
                IntHolder count) {
            now.value = System.currentTimeMillis() / 1000;
            return volumeIterator(volumesWhere("media_id", null), count);
        }
    }

    /** Adds, changes and deletes volumes, pools and groups. */
    final class Modify extends VolumeInfoMFPOA {

        @Override
        public void addVolumeInfo(VolumeInfo_add add, int number, int idStyle, RobotInfo robot)
                throws NBSLOpException {
            if (add.volumeID == null || add.volumeID.length == 0 || number < 1) {
                throw Faults.opFailed(session.master(), Faults.FAILED, "No media ID to add.");
            }
            Map<String, String> type = session.state().find("media_types", "ordinal",
                    Long.toString(add.volumeType.length > 0 ? add.volumeType[0] : -1));
            if (type == null) {
                throw Faults.opFailed(session.master(), Faults.FAILED, "Unknown media type.");
            }
            boolean robotic = robot != null && robot.robotType != null && !robot.robotType.isEmpty()
                    && !robot.robotType.equalsIgnoreCase("NONE");
            String poolNumber = Long.toString(add.volumePoolNumber.length > 0 ? add.volumePoolNumber[0] : 0);
            Map<String, String> poolRow = session.state().find(POOLS, "number", poolNumber);
            String id = add.volumeID[0];
            for (int i = 0; i < number; i++) {
                if (session.state().find(VOLUMES, "media_id", id) != null) {
                    throw Faults.opFailed(session.master(), Faults.FAILED, "Media " + id + " already exists.");
                }
                Map<String, String> v = new LinkedHashMap<>();
                v.put("media_id", id);
                v.put("media_type", type.get("name"));
                v.put("robot_type", robotic ? robot.robotType.toUpperCase() : "NONE");
                if (robotic) {
                    v.put("robot_number", Integer.toString(robot.robotNumber));
                    v.put("robot_host", robot.robotHost);
                    v.put("slot", Long.toString((add.slotNum.length > 0 ? add.slotNum[0] : 1) + i));
                }
                v.put("group", add.volumeGroupName.length > 0 ? add.volumeGroupName[0] : "---");
                v.put("pool", poolRow == null ? "None" : poolRow.get("name"));
                v.put("pool_number", poolNumber);
                v.put("max_mounts", Long.toString(add.maxMounts.length > 0 ? add.maxMounts[0] : 0));
                v.put("created", Long.toString(System.currentTimeMillis() / 1000));
                v.put("description", add.volumeDescription.length > 0 ? add.volumeDescription[0] : "---");
                v.put("origin_host", session.master());
                session.state().add(VOLUMES, v, session.user());
                id = nextId(id);
            }
        }

        @Override
        public void addVolumePoolInfo(VolumePoolInfo_in pool) throws NBSLOpException {
            String name = first(pool.volumePoolName);
            if (name == null || session.state().find(POOLS, "name", name) != null) {
                throw Faults.opFailed(session.master(), Faults.FAILED, "Volume pool " + name + " cannot be added.");
            }
            long next = 0;
            for (Map<String, String> p : session.state().list(POOLS)) {
                next = Math.max(next, number(p.get("number"), 0) + 1);
            }
            Map<String, String> row = new LinkedHashMap<>();
            row.put("name", name);
            row.put("number", Long.toString(next));
            row.putAll(poolChanges(pool));
            session.state().add(POOLS, row, session.user());
        }

        @Override
        public void updateVolumePoolInfo(VolumePoolInfo_in pool) throws NBSLOpException {
            String name = first(pool.volumePoolName);
            if (name == null || !session.state().change(POOLS, "name", name, poolChanges(pool), session.user())) {
                throw Faults.opFailed(session.master(), NO_MEDIA, "Volume pool " + name + " does not exist.");
            }
        }

        @Override
        public void deleteVolumePoolInfo(String[] names) throws NBSLOpException {
            for (String name : names) {
                if (!volumesWhere("pool", name).isEmpty()) {
                    throw Faults.opFailed(session.master(), NOT_ALLOWED, "Volume pool " + name + " still holds media.");
                }
                if (!session.state().delete(POOLS, "name", name, session.user())) {
                    throw Faults.opFailed(session.master(), NO_MEDIA, "Volume pool " + name + " does not exist.");
                }
            }
        }

        @Override
        public void deleteVolumeGroupInfo(String[] groupNames) throws NBSLOpException {
            for (String name : groupNames) {
                List<Map<String, String>> members = volumesWhere("group", name);
                if (members.isEmpty()) {
                    throw Faults.opFailed(session.master(), NO_MEDIA, "Volume group " + name + " does not exist.");
                }
                for (Map<String, String> v : members) {
                    deleteOne(v);
                }
            }
        }

        @Override
        public void deleteVolumeInfo(String[] mediaIds, String[] idStyles) throws NBSLOpException {
            for (String id : mediaIds) {
                deleteOne(existing(id));
            }
        }

        private void deleteOne(Map<String, String> v) throws NBSLOpException {
            if (number(v.get("assigned"), 0) != 0) {
                throw Faults.opFailed(session.master(), NOT_ALLOWED, "Media " + v.get("media_id") + " is assigned.");
            }
            session.state().delete(VOLUMES, "media_id", v.get("media_id"), session.user());
        }

        /** The owner must be a known host or server group. */
        @Override
        public void mediaOwner(String[] mediaIds, String owner) throws NBSLOpException {
            boolean known = owner != null && (session.state().find("hosts", "name", owner) != null
                    || session.state().find("server_groups", "name", owner) != null);
            if (!known) {
                throw Faults.opFailed(session.master(), NOT_ALLOWED, "Media owner " + owner + " is not a server or server group.");
            }
            for (String id : mediaIds) {
                existing(id);
            }
            for (String id : mediaIds) {
                change(id, "owner", owner);
            }
        }

        /** Sets each value the update gives (an empty sequence leaves the value as it is). */
        @Override
        public boolean updateVolume(String[] mediaIds, VolumeInfo_update update) throws NBSLOpException {
            Map<String, String> changes = new LinkedHashMap<>();
            if (update.maxMounts != null && update.maxMounts.length > 0) {
                changes.put("max_mounts", Long.toString(update.maxMounts[0]));
            }
            if (update.volumeDescription != null && update.volumeDescription.length > 0) {
                changes.put("description", update.volumeDescription[0]);
            }
            if (update.volumePoolNumber != null && update.volumePoolNumber.length > 0) {
                Map<String, String> p = session.state().find(POOLS, "number", Long.toString(update.volumePoolNumber[0]));
                if (p == null) {
                    throw Faults.opFailed(session.master(), NO_MEDIA, "Volume pool " + update.volumePoolNumber[0] + " does not exist.");
                }
                changes.put("pool", p.get("name"));
                changes.put("pool_number", p.get("number"));
            }
            if (update.cleaningCount != null && update.cleaningCount.length > 0) {
                changes.put("cleanings", Long.toString(update.cleaningCount[0]));
            }
            if (update.unixDateExpirationDate != null && update.unixDateExpirationDate.length > 0) {
                changes.put("expiration", Long.toString(update.unixDateExpirationDate[0]));
            }
            for (String id : mediaIds) {
                existing(id);
            }
            for (String id : mediaIds) {
                session.state().change(VOLUMES, "media_id", id, changes, session.user());
            }
            return true;
        }

        @Override
        public void volumeGroupName(String[] mediaIds, String groupName) throws NBSLOpException {
            for (String id : mediaIds) {
                existing(id);
            }
            for (String id : mediaIds) {
                change(id, "group", groupName);
            }
        }

        @Override
        public void volumeGroupResidence(String groupName, RobotInfo robot) throws NBSLOpException {
            List<Map<String, String>> members = volumesWhere("group", groupName);
            if (members.isEmpty()) {
                throw Faults.opFailed(session.master(), NO_MEDIA, "Volume group " + groupName + " does not exist.");
            }
            for (Map<String, String> v : members) {
                session.state().change(VOLUMES, "media_id", v.get("media_id"), residence(robot, null), session.user());
            }
        }

        @Override
        public void volumeResidence(String[] mediaIds, String groupName, RobotInfo robot, int firstSlot)
                throws NBSLOpException {
            for (String id : mediaIds) {
                existing(id);
            }
            for (int i = 0; i < mediaIds.length; i++) {
                Map<String, String> changes = residence(robot, firstSlot > 0 ? Integer.toString(firstSlot + i) : null);
                changes.put("group", groupName);
                session.state().change(VOLUMES, "media_id", mediaIds[i], changes, session.user());
            }
        }
    }

    /** The robot fields of a volume that moves into the robot (standalone for none). */
    private static Map<String, String> residence(RobotInfo robot, String slot) {
        Map<String, String> changes = new LinkedHashMap<>();
        boolean robotic = robot != null && robot.robotType != null && !robot.robotType.isEmpty()
                && !robot.robotType.equalsIgnoreCase("NONE");
        changes.put("robot_type", robotic ? robot.robotType.toUpperCase() : "NONE");
        changes.put("robot_number", robotic ? Integer.toString(robot.robotNumber) : null);
        changes.put("robot_host", robotic ? robot.robotHost : null);
        changes.put("slot", robotic ? slot : null);
        return changes;
    }

    private static Map<String, String> poolChanges(VolumePoolInfo_in pool) {
        Map<String, String> changes = new LinkedHashMap<>();
        if (first(pool.description) != null) {
            changes.put("description", first(pool.description));
        }
        if (first(pool.hostName) != null) {
            changes.put("host", first(pool.hostName));
        }
        if (pool.isScratchPool != null && pool.isScratchPool.length > 0) {
            changes.put("scratch", pool.isScratchPool[0] ? "1" : "0");
        }
        if (pool.isCatalogPool != null && pool.isCatalogPool.length > 0) {
            changes.put("catalog", pool.isCatalogPool[0] ? "1" : "0");
        }
        if (pool.maxPartFull != null && pool.maxPartFull.length > 0) {
            changes.put("max_partial_full", Long.toString(pool.maxPartFull[0]));
        }
        return changes;
    }

    private static String first(String[] values) {
        return values == null || values.length == 0 ? null : values[0];
    }

    /** The next media ID of a series: its trailing number plus one (A00009 gives A00010). */
    static String nextId(String id) {
        int end = id.length();
        int start = end;
        while (start > 0 && Character.isDigit(id.charAt(start - 1))) {
            start--;
        }
        if (start == end) {
            return id + "1";
        }
        String digits = Long.toString(Long.parseLong(id.substring(start)) + 1);
        String padded = "0".repeat(Math.max(0, end - start - digits.length())) + digits;
        return id.substring(0, start) + padded;
    }

    /** Freezes, unfreezes, suspends and unsuspends media. */
    final class Control extends VolumeInfoCFPOA {

        @Override
        public void freezeMedias(String[] mediaIds) throws NBSLOpException {
            set(mediaIds, "frozen", "1");
        }

        @Override
        public void unfreezeMedias(String[] mediaIds) throws NBSLOpException {
            set(mediaIds, "frozen", "0");
        }

        @Override
        public void suspendMedias(String[] mediaIds) throws NBSLOpException {
            set(mediaIds, "suspended", "1");
        }

        @Override
        public void unsuspendMedias(String[] mediaIds) throws NBSLOpException {
            set(mediaIds, "suspended", "0");
        }

        private void set(String[] mediaIds, String flag, String value) throws NBSLOpException {
            for (String id : mediaIds) {
                existing(id);
            }
            for (String id : mediaIds) {
                change(id, flag, value);
            }
        }
    }

    /** Hands out values a page at a time; an empty page ends the list. */
    static final class Pages<T> {
        private final List<T> values;
        private int next = 0;

        Pages(List<T> values) {
            this.values = values;
        }

        synchronized List<T> next() {
            int from = Math.min(next, values.size());
            List<T> page = values.subList(from, Math.min(values.size(), from + PAGE));
            next += page.size();
            return new ArrayList<>(page);
        }
    }

    static final class Volumes extends VolumeInfoIteratorPOA {
        private final Pages<VolumeInfo> pages;

        Volumes(List<VolumeInfo> values) {
            pages = new Pages<>(values);
        }

        @Override
        public VolumeInfo[] getNextPage() {
            return pages.next().toArray(new VolumeInfo[0]);
        }

        @Override
        public void release() {
            pages.values.clear();
        }
    }

    static final class Pools extends VolumePoolInfoIteratorPOA {
        private final Pages<VolumePoolInfo> pages;

        Pools(List<VolumePoolInfo> values) {
            pages = new Pages<>(values);
        }

        @Override
        public VolumePoolInfo[] getNextPage() {
            return pages.next().toArray(new VolumePoolInfo[0]);
        }

        @Override
        public void release() {
            pages.values.clear();
        }
    }

    static final class Groups extends VolumeGroupInfoIteratorPOA {
        private final Pages<VolumeGroupInfo> pages;

        Groups(List<VolumeGroupInfo> values) {
            pages = new Pages<>(values);
        }

        @Override
        public VolumeGroupInfo[] getNextPage() {
            return pages.next().toArray(new VolumeGroupInfo[0]);
        }

        @Override
        public void release() {
            pages.values.clear();
        }
    }
}
