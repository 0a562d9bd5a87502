/*
 * Maps a scene list reply onto a list of entries, each holding an id and a name as text.
 */
package brivirex.garrafen.com.brivirex.DogGrass;

import java.util.ArrayList;
import java.util.List;

/**
 * Scene list reply: {"data":[{"id":..., "name":...}]}. data is empty, not null,
 * when the JSON has no "data" key.
 */
public class ResponseScene {

    /**
     * A new empty ArrayList per instance keeps getData non-null until setData is called with null.
     */
    List<ResponseData> data = new ArrayList<>();


    public List<ResponseData> getData() {
        return data;
    }

    public void setData(List<ResponseData> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ResponseScene{" +
                "data=" + data +
                '}';
    }

    /**
     * One scene: id and name.
     */
    public static class ResponseData {

        /**
         * The entry type is static nested, so entries are built independently; neither field is
         * checked or parsed.
         */
        String id;
        String name;


        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            // For id "3" and name "Night" this prints ResponseData{id='3', name='Night'}.
            return "ResponseData{" +
                    "id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    '}';
        }
    }
}
