package db.column;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.xutils.common.util.LogUtil;
import org.xutils.db.annotation.Column;
import org.xutils.db.converter.ColumnConverterFactory;
import org.xutils.db.table.ColumnEntity;

public final class ColumnMapBuilder {

    public static void collectColumns(Class<?> entityType, HashMap<String, ColumnEntity> columnMap) {
        if (!Object.class.equals(entityType)) {
            try {
                Field[] fields = entityType.getDeclaredFields();
                int modifiers;
                for (Field field : fields) {
                    modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)) {
                        continue;
                    }

                    Column column = field.getAnnotation(Column.class);
                    if (column != null) {
                        if (ColumnConverterFactory.isSupportColumnConverter(field.getType())) {
                            ColumnEntity entity = new ColumnEntity(entityType, field, column);
                            if (!columnMap.containsKey(entity.getName())) {
                                columnMap.put(entity.getName(), entity);
                            }
                        }
                    }
                }

                // Walk up the hierarchy; columns of subclasses take precedence.
                Class<?> superClass = entityType.getSuperclass();
                collectColumns(superClass, columnMap);
            } catch (Throwable e) {
                LogUtil.e(e.getMessage(), e);
            }
        }
    }

    public static LinkedHashMap<String, ColumnEntity> buildColumnMap(Class<?> entityType) {
        LinkedHashMap<String, ColumnEntity> result = new LinkedHashMap<String, ColumnEntity>();
        collectColumns(entityType, result);
        return result;
    }
}
