/*
 * Builds one greenDAO session over a database. For each of the nine entity types it clones the
 * shared DaoConfig, gives the copy an identity scope of the requested type, creates the DAO on
 * that copy and registers the DAO under its entity class. The getters hand out these DAOs, and
 * clear empties every identity scope at once. The configs and DAOs are created once in the
 * constructor and never replaced.
 */
package com.selvobex.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Master of DAO: Knows all DAOs.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the configs; each holds this session's identity scope, which clear
     * resets.
     */
    private final DaoConfig cCDownloadInfoDaoConfig;
    private final DaoConfig errorTiDaoConfig;
    private final DaoConfig kemuDaoConfig;
    private final DaoConfig pointsDaoConfig;
    private final DaoConfig practiceTiDaoConfig;
    private final DaoConfig professionDaoConfig;
    private final DaoConfig recordDaoConfig;
    private final DaoConfig recordTiDaoConfig;
    private final DaoConfig tiDaoConfig;

    /**
     * One DAO per entity, each bound to its config copy and to this session.
     */
    private final CCDownloadInfoDao cCDownloadInfoDao;
    private final ErrorTiDao errorTiDao;
    private final KemuDao kemuDao;
    private final PointsDao pointsDao;
    private final PracticeTiDao practiceTiDao;
    private final ProfessionDao professionDao;
    private final RecordDao recordDao;
    private final RecordTiDao recordTiDao;
    private final TiDao tiDao;

    /**
     * daoConfigMap must hold an entry for each of the nine DAO classes; a missing entry makes get
     * return null and the clone call throw.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope set up here private to this session, rather than shared
        // by every session built from the same map.
        cCDownloadInfoDaoConfig = daoConfigMap.get(CCDownloadInfoDao.class).clone();
        cCDownloadInfoDaoConfig.initIdentityScope(type);

        errorTiDaoConfig = daoConfigMap.get(ErrorTiDao.class).clone();
        errorTiDaoConfig.initIdentityScope(type);

        kemuDaoConfig = daoConfigMap.get(KemuDao.class).clone();
        kemuDaoConfig.initIdentityScope(type);

        pointsDaoConfig = daoConfigMap.get(PointsDao.class).clone();
        pointsDaoConfig.initIdentityScope(type);

        practiceTiDaoConfig = daoConfigMap.get(PracticeTiDao.class).clone();
        practiceTiDaoConfig.initIdentityScope(type);

        professionDaoConfig = daoConfigMap.get(ProfessionDao.class).clone();
        professionDaoConfig.initIdentityScope(type);

        recordDaoConfig = daoConfigMap.get(RecordDao.class).clone();
        recordDaoConfig.initIdentityScope(type);

        recordTiDaoConfig = daoConfigMap.get(RecordTiDao.class).clone();
        recordTiDaoConfig.initIdentityScope(type);

        tiDaoConfig = daoConfigMap.get(TiDao.class).clone();
        tiDaoConfig.initIdentityScope(type);

        // AbstractDao takes its identity scope from its config when constructed, so every
        // initIdentityScope call must come before the DAOs are created.
        cCDownloadInfoDao = new CCDownloadInfoDao(cCDownloadInfoDaoConfig, this);
        errorTiDao = new ErrorTiDao(errorTiDaoConfig, this);
        kemuDao = new KemuDao(kemuDaoConfig, this);
        pointsDao = new PointsDao(pointsDaoConfig, this);
        practiceTiDao = new PracticeTiDao(practiceTiDaoConfig, this);
        professionDao = new ProfessionDao(professionDaoConfig, this);
        recordDao = new RecordDao(recordDaoConfig, this);
        recordTiDao = new RecordTiDao(recordTiDaoConfig, this);
        tiDao = new TiDao(tiDaoConfig, this);

        // Registering maps each entity class to its DAO, so the session's generic entity methods
        // can find the right DAO for a given object.
        registerDao(CCDownloadInfo.class, cCDownloadInfoDao);
        registerDao(ErrorTi.class, errorTiDao);
        registerDao(Kemu.class, kemuDao);
        registerDao(Points.class, pointsDao);
        registerDao(PracticeTi.class, practiceTiDao);
        registerDao(Profession.class, professionDao);
        registerDao(Record.class, recordDao);
        registerDao(RecordTi.class, recordTiDao);
        registerDao(Ti.class, tiDao);
    }
    
    /**
     * Drops every cached entity from all nine identity scopes, so later loads build fresh
     * instances from the database instead of returning cached ones. Rows in the database are not
     * touched.
     */
    public void clear() {
        cCDownloadInfoDaoConfig.clearIdentityScope();
        errorTiDaoConfig.clearIdentityScope();
        kemuDaoConfig.clearIdentityScope();
        pointsDaoConfig.clearIdentityScope();
        practiceTiDaoConfig.clearIdentityScope();
        professionDaoConfig.clearIdentityScope();
        recordDaoConfig.clearIdentityScope();
        recordTiDaoConfig.clearIdentityScope();
        tiDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the same DAO instance on every call for the life of the session.
     */
    public CCDownloadInfoDao getCCDownloadInfoDao() {
        return cCDownloadInfoDao;
    }

    public ErrorTiDao getErrorTiDao() {
        return errorTiDao;
    }

    public KemuDao getKemuDao() {
        return kemuDao;
    }

    public PointsDao getPointsDao() {
        return pointsDao;
    }

    public PracticeTiDao getPracticeTiDao() {
        return practiceTiDao;
    }

    public ProfessionDao getProfessionDao() {
        return professionDao;
    }

    public RecordDao getRecordDao() {
        return recordDao;
    }

    public RecordTiDao getRecordTiDao() {
        return recordTiDao;
    }

    public TiDao getTiDao() {
        return tiDao;
    }

}
