/*
 * Turns objects into JSON text in three independent ways: Jackson reading fields of any
 * visibility, Gson with default settings, and a javax.json builder that maps a DarfPayload to
 * fixed key names. The methods share no state, and each returns a String.
 */
package serpro.ppgd.itr.util;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;

import javax.json.Json;
import javax.json.JsonObject;

import serpro.ppgd.itr.DarfPayload;

public class JsonUtil {

	public static String getJson(Object obj) {
		String json = "";
		ObjectMapper mapper = new ObjectMapper();
		// Field visibility ANY lets Jackson serialize private fields that have no getters. If
		// serialization fails, the error is printed and the initial empty string is returned.
		mapper.setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY);
		try {
			json = mapper.writeValueAsString(obj);
		} catch (JsonProcessingException e) {
			System.err.println("Ocorreu um erro na transformação do objeto para json");
			e.printStackTrace();
		}
		return json;
	}
	
	
	public static String getGson(Object obj) {
		String json = "";
		Gson gson = new Gson();
		json = gson.toJson(obj);
		return json;
	}
	
	public static String createJson(DarfPayload dp) {
		// Numeric wrappers are unboxed with intValue or doubleValue, and the builder rejects null
		// values, so every getter must return non-null. The key names are written exactly as
		// spelled here.
		JsonObject json = Json.createObjectBuilder()
				.add("tipoNi", dp.getTipoNi().intValue())
				.add("ni", dp.getNi())
				.add("codigoReceita", dp.getCodigoReceita().intValue())
				.add("valorPrincipal", dp.getValorPrincipal().doubleValue())
				.add("numeroReferencia", dp.getNumeroReferencia())
				.add("nirf", dp.getNirf())
				.add("observacao1", dp.getObservacao1())
				.add("observacao2", dp.getObservacao2())
				.add("cota", dp.getCota().intValue())
				.add("area", dp.getArea())
				.add("dataVencimento", dp.getDataVencimento())
				.add("dataPeriadoApuracao", dp.getDataPeriodoApuracao())
				.add("dataCiencia", dp.getDataCiencia())
				.add("exercicio", dp.getExercicio().intValue())
				.build();
		String jsonString = json.toString();
		// The finished JSON is echoed to standard output before it is returned.
		System.out.println("Json gerado no PGD para o barramento p/ Darf :"+ jsonString);
		return jsonString;
	}

}
