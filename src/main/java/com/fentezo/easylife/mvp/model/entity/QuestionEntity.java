/*
 * Declares an empty type with no fields or methods.
 */
package com.fentezo.easylife.mvp.model.entity;

public class QuestionEntity {
}
