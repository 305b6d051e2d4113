/*
 * Parses a saved subject list answer into NewSubjectList with fastjson and checks the success flag
 * and the second subject's fields.
 */
package com.selvobex.entity;

import com.alibaba.fastjson.JSON;

import org.junit.Test;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SubjectListParseTest {

    @Test
    public void theQuestionBankTabsSubjectAnswerFillsTheBean() {
        InputStream in = getClass().getResourceAsStream("/models/subject_list.json");
        // With the start-of-input delimiter \A, the whole resource is read as one token.
        String answer = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        // the parse call of NewTikuFragment's subject list
        NewSubjectList subjectList = JSON.parseObject(answer, NewSubjectList.class);
        assertTrue(subjectList.isSuccess());
        assertEquals(2, subjectList.getEntity().getSubject().size());
        assertEquals("32", subjectList.getEntity().getSubject().get(1).getSubjectid());
        assertEquals("内科学", subjectList.getEntity().getSubject().get(1).getSubjectname());
    }
}
