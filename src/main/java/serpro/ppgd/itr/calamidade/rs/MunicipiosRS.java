package serpro.ppgd.itr.calamidade.rs;

import java.util.Arrays;
import java.util.List;

/**
 * Municipalities keyed by TOM code and exercise. MUNICIPIO_INEXISTENTE, with code 0, is what
 * failed lookups return.
 */
public enum MunicipiosRS {
		
		 ARROIO_DO_MEIO(2023, 8519 , "ARROIO DO MEIO"),
		 BENTO_GONCALVES(2023, 8541 , "BENTO GONCALVES"),
		 BOM_JESUS(2023, 8545 , "BOM JESUS"),
		 BOM_RETIRO_DO_SUL(2023, 8547 , "BOM RETIRO DO SUL"),
		 COLINAS(2023, 6029 , "COLINAS"),
		 CRUZEIRO_DO_SUL(2023, 8621 , "CRUZEIRO DO SUL"),
		 DOIS_LAJEADOS(2023, 8427 , "DOIS LAJEADOS"),
		 ENCANTADO(2023, 8633 , "ENCANTADO"),
		 ESTRELA(2023, 8653 , "ESTRELA"),
		 FARROUPILHA(2023, 8655 , "FARROUPILHA"),
		 GUAPORE(2023, 8687 , "GUAPORE"),
		 LAJEADO(2023, 8729 , "LAJEADO"),
		 MUCUM(2023, 8753 , "MUCUM"),
		 PARAI(2023, 8783 , "PARAI"),
		 ROCA_SALES(2023, 8819 , "ROCA SALES"),
		 SANTA_TEREZA(2023, 5995 , "SANTA TEREZA"),
		 SAO_VALENTIM_DO_SUL(2023, 5997 , "SAO VALENTIM DO SUL"),
		 SERAFINA_CORREA(2023, 8909 , "SERAFINA CORREA"),
		 TAQUARI(2023, 8929 , "TAQUARI"),
		 VENANCIO_AIRES(2023, 8955 , "VENANCIO AIRES"),
		 MUNICIPIO_INEXISTENTE(2023, 0 , "MUNICIPIO INEXISTENTE");
		
	
		private int codigoTOM;
		private int exercicio;
		private String nomeTOM;
		
		/**
		 * Arguments come in the order exercise, code, name.
		 */
		private MunicipiosRS(int exercicio, int codigoTOM, String nomeTOM ){
			
			this.nomeTOM = nomeTOM;
			this.codigoTOM = codigoTOM;
			this.exercicio = exercicio;
		}
		
		/**
		 * Obter todos os municipios do enum
		 * 
		 * @return lista de municipios
		 */
		public static List<MunicipiosRS>  obterTodos(){

			// Fixed-size list over a fresh copy of values().
			return Arrays.asList(MunicipiosRS.values());

		}
		
		/**
		 * Busca o codigo do TOM no enum, considerando o item de maior exercicio
		 * que nao ultrapasse o exercicio informado
		 * 
		 * @param exercicio exercicio
		 * @param codigoMunicipio codigo do TOM
		 * @return municipio encontrado ou MUNICIPIO_INEXISTENTE
		 */
		public static MunicipiosRS obterPorcodigoTOM(int exercicio, int codigoMunicipio){
			// Keeps the entry with this code that has the highest exercise not above the requested
			// one. Ties keep the first declared entry. Example: code 8729 with exercise 2022 finds
			// nothing and returns MUNICIPIO_INEXISTENTE. An exercise of 0 or less never matches.
			int ultimoexercicio = 0;
			MunicipiosRS ultimoItem = null;
			for (MunicipiosRS item : MunicipiosRS.values()) {
				
				if(item.codigoTOM == codigoMunicipio){
					if(item.exercicio <=exercicio){
						if(item.exercicio > ultimoexercicio){
							
							ultimoItem = item;
							ultimoexercicio = item.exercicio;
						}
					}
				}
			}
			if(ultimoItem ==null){
				return MUNICIPIO_INEXISTENTE;
			}
			return ultimoItem;
		}



	
}
