// Stand-in for the greenDAO-generated UserDataDao (not served): only used as a field type; nothing is called.
package com.crush.greendao;

public class UserDataDao {
}
