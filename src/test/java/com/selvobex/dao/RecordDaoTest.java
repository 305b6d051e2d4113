/*
 * Stores a Record and one RecordTi through the greenDAO session. It then queries them back by user
 * and class id, after clearing the session's cache.
 */
package com.selvobex.dao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RecordDaoTest {

    @Test
    public void aSavedAnswerSheetIsReadBackWithItsAnswers() {
        DaoSession session = DaoManager.getInstance().getSession();
        // as the report screen stores a run fetched from the server
        Record record = new Record(null, "第一章", 5L, "u1", 1000L, 3L, 7L, 60L, 1, 2, 0);
        // insert gives the record its id, which the answer then uses as its record_id.
        session.getRecordDao().insert(record);
        RecordTi answer = new RecordTi();
        answer.setRecord_id(record.getId());
        answer.setTi_id(11L);
        answer.setTi_key("A");
        answer.setUser_key("B");
        answer.setTi_state(-1);
        session.getRecordTiDao().insertInTx(answer);
        // Clearing the session drops its cached entities, so the query below reads the rows from
        // the database and not the objects still in memory.
        session.clear();

        List<Record> found = session.getRecordDao().queryBuilder()
                .where(RecordDao.Properties.User_id.eq("u1"), RecordDao.Properties.Classid.eq(7L)).list();
        assertEquals(1, found.size());
        assertEquals("第一章", found.get(0).getName());
        assertEquals(60L, found.get(0).getDotime());
        // The answers are loaded through the record's link on record_id.
        List<RecordTi> answers = found.get(0).getRecord_tis();
        assertEquals(1, answers.size());
        assertEquals("B", answers.get(0).getUser_key());
        assertEquals(-1, answers.get(0).getTi_state());
        // No record exists for another user.
        assertEquals(0, session.getRecordDao().queryBuilder().where(RecordDao.Properties.User_id.eq("u2")).count());
    }
}
